/*
 * Shows and edits the app's settings in shared preferences. There are two choices stored as list
 * indexes, two notification switches and a row that opens CalendarActivity. Each change is written
 * at once with commit, and there is no separate save step. The calendar row's name comes from the
 * view model's calendars and selected id, which are loaded again on every resume.
 */
package com.fenroza.manyversaries.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.billing.SettingsViewModel
import com.fenroza.manyversaries.ManyVersariesApplication
import com.fenroza.manyversaries.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import ui.binding.SettingsBinding

/**
 * Sets the preferences that the other screens read, each row showing its current value.
 */
class SettingsActivity : AppCompatActivity() {

    private val calendarViewModel by viewModels<SettingsViewModel>()
    private lateinit var binding: SettingsBinding
    /**
     * The same preferences file that CalendarActivity writes the selected calendar to.
     */
    private val prefs: SharedPreferences by lazy { getSharedPreferences("com.fenroza.manyversaries", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Default choices: anniversaries option 2 and contacts option 0, each an index into its
        // string array.
        bindChoice(binding.anniversariesRow, binding.anniversariesValue, R.string.settings_anniversaries, R.array.anniversaries_display, "PREF_ANNIVERSARIES_DISPLAY", 2)
        bindChoice(binding.contactsRow, binding.contactsValue, R.string.settings_contacts, R.array.contacts_display, "PREF_CONTACTS_DISPLAY", 0)

        // PREF_NOTIFICATIONS_ACTIVE defaults to true and PREF_NOTIFICATIONS_MAIN defaults to
        // false. Each switch shows the stored value before its listener is attached.
        binding.notificationsSwitch.isChecked = prefs.getBoolean("PREF_NOTIFICATIONS_ACTIVE", true)
        binding.notificationsSwitch.setOnCheckedChangeListener { _, checked ->
            prefs.edit(commit = true) { putBoolean("PREF_NOTIFICATIONS_ACTIVE", checked) }
        }
        binding.notificationsMainSwitch.isChecked = prefs.getBoolean("PREF_NOTIFICATIONS_MAIN", false)
        binding.notificationsMainSwitch.setOnCheckedChangeListener { _, checked ->
            prefs.edit(commit = true) { putBoolean("PREF_NOTIFICATIONS_MAIN", checked) }
        }

        binding.calendarRow.setOnClickListener {
            startActivity(Intent(this, CalendarActivity::class.java))
        }
        // When no calendar matches the selected id, which includes an empty list, the row shows
        // the no-calendar text.
        calendarViewModel.calendars.observe(this) { (calendars, selectedId) ->
            binding.calendarName.text = calendars.find { it.id == selectedId }?.name ?: getString(R.string.settings_no_calendar)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so a calendar chosen on the calendar screen shows here
        calendarViewModel.loadCalendars(this)
        (applicationContext as ManyVersariesApplication).firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "SettingsActivity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SettingsActivity")
            })
    }

    /**
     * Shows the option stored under key (an index into the options array) and lets the row pick
     * another one from a list.
     */
    private fun bindChoice(row: View, value: TextView, @StringRes title: Int, @ArrayRes optionsRes: Int, key: String, default: Int) {
        val options = resources.getStringArray(optionsRes)
        // The stored index must lie within the options array. For example, with three options only
        // 0, 1 and 2 are valid.
        value.text = options[prefs.getInt(key, default)]
        row.setOnClickListener {
            // The checked item is read when the dialog opens, so it reflects the last saved pick,
            // not the value at bind time.
            MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle)
                .setTitle(title)
                .setSingleChoiceItems(options, prefs.getInt(key, default)) { dialog, which ->
                    prefs.edit(commit = true) { putInt(key, which) }
                    // Updates the row from the chosen index right after saving, without reading
                    // the preferences again.
                    value.text = options[which]
                    // Closes on the first pick, so one tap both saves the choice and dismisses the
                    // dialog.
                    dialog.dismiss()
                }
                .show()
        }
    }
}
