/*
 * Shows the view model's calendars with the stored choice marked. It loads them at once when
 * READ_CALENDAR is granted and asks for the permission otherwise. The list and the selected id
 * arrive together through the observed calendars. Picking a calendar writes its id to shared
 * preferences and marks it in the adapter right away, with no reload.
 */
package com.fenroza.manyversaries.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.SettingsViewModel
import app.ui.lists.CalendarAdapter
import app.util.AppUtil
import com.fenroza.manyversaries.ManyVersariesApplication
import com.google.firebase.analytics.FirebaseAnalytics
import ui.binding.RecyclerContentBinding

/**
 * Lists the device's calendars; a tap chooses the one that anniversaries are added to.
 */
class CalendarActivity : AppCompatActivity(), CalendarAdapter.CalendarSelectListener {

    private val viewModel by viewModels<SettingsViewModel>()
    private lateinit var binding: RecyclerContentBinding
    /**
     * Built with this activity as its selection listener, so taps arrive in onCalendarSelected.
     */
    private val adapter = CalendarAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Each update replaces both the whole list and the selection, so a full
        // notifyDataSetChanged follows.
        viewModel.calendars.observe(this) { (calendars, selectedId) ->
            adapter.calendars = calendars
            adapter.selectedId = selectedId
            adapter.notifyDataSetChanged()
        }

        // Request code 100 pairs this request with the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            viewModel.loadCalendars(this)
        } else {
            AppUtil.requestPermission(this, Manifest.permission.READ_CALENDAR, 100)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array fails the firstOrNull check, and so does a denial. In both cases
        // nothing is loaded.
        if (requestCode == 100 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            viewModel.loadCalendars(this)
        }
    }

    /**
     * Logs a screen view each time the screen comes to the front, not only when it is created.
     */
    override fun onResume() {
        super.onResume()
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "CalendarActivity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "CalendarActivity")
            })
    }

    override fun onCalendarSelected(calendarId: Long) {
        // With commit = true the id is written synchronously before the adapter marks it.
        getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE).edit(commit = true) {
            putLong("PREF_SELECTED_CALENDAR", calendarId)
        }
        // Marks the new choice straight away, without waiting for the view model.
        adapter.selectedId = calendarId
        adapter.notifyDataSetChanged()
    }
}
