/*
 * Shows one contact's anniversary events in a list and lets the user add a chosen event to a
 * device calendar as an all-day entry. The event lists come as LiveData from the activity-scoped
 * ContactViewModel, and the calendar list comes from a fragment-scoped SettingsViewModel. A tap
 * reaches onAddToCalendar, which either opens CalendarActivity to pick a calendar or stores the
 * event and calendar in fields. It then goes straight to addToCalendar or first asks for
 * WRITE_CALENDAR permission. addToCalendar shows a confirmation dialog, and its
 * AddToCalendarListener queries the calendar for a matching entry before inserting a new one.
 */
package app.contacts.ui

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Instances
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ContactViewModel
import app.billing.SettingsViewModel
import app.model.data.Anniversary
import app.model.data.Calendar
import app.ui.decor.FirstItemSpacingDecoration
import app.ui.lists.EventAdapter
import app.util.AnalyticsEvent
import app.util.AppUtil
import app.util.TimeZones
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenroza.manyversaries.ManyVersariesApplication
import com.fenroza.manyversaries.R
import com.fenroza.manyversaries.ui.activities.CalendarActivity
import ui.binding.FragmentContactBinding

/**
 * Implements EventAdapter.EventClickListener so the adapter built in onCreateView can call
 * onAddToCalendar on this fragment.
 */
class ContactFragment : Fragment(), EventAdapter.EventClickListener {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: FragmentContactBinding

    /**
     * Scoped to the host activity, so the contact and its event lists are shared with that
     * activity; calendarViewModel below belongs to this fragment alone.
     */
    private val contactsViewModel by activityViewModels<ContactViewModel>()
    private val calendarViewModel by viewModels<SettingsViewModel>()

    /**
     * Chooses which pair of LiveData lists to observe and which screen name to log; any value
     * other than Anniversaries takes the else branches.
     */
    enum class TabType {
        Anniversaries, Ages
    }

    /**
     * These defaults are replaced in onCreate by the arguments that newInstance stores.
     */
    private var tabType = TabType.Anniversaries
    private var isAnonymous = false

    companion object {
        private const val ARG_TAB_TYPE = "ARG_TAB_TYPE"
        private const val ARG_IS_ANONYMOUS = "ARG_IS_ANONYMOUS"

        /**
         * Puts the options in the arguments bundle, so onCreate can read them back when the system
         * recreates the fragment.
         */
        fun newInstance(tabType: TabType, isAnonymous: Boolean): ContactFragment =
            ContactFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TAB_TYPE, tabType)
                    putBoolean(ARG_IS_ANONYMOUS, isAnonymous)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tabType = arguments?.getSerializable(ARG_TAB_TYPE) as TabType
        // Falls back to false when the fragment has no arguments.
        isAnonymous = arguments?.getBoolean(ARG_IS_ANONYMOUS) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactBinding.inflate(layoutInflater, container, false)

        val eventsAdapter = EventAdapter(tabType, isAnonymous, this@ContactFragment)
        binding.eventList.adapter = eventsAdapter
        binding.eventList.layoutManager = LinearLayoutManager(requireContext())
        // All three spacings are read from dimension resources and truncated to whole pixels.
        binding.eventList.addItemDecoration(
            FirstItemSpacingDecoration(
                sideSpacing = resources.getDimension(R.dimen.adaptable_default_margin).toInt(),
                spacing = resources.getDimension(R.dimen.default_margin).toInt(),
                edgeSpacing = resources.getDimension(R.dimen.default_margin).toInt()
            )
        )

        // Both observers of each branch pass their list to the same adapter through setEvents.
        // They are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again with the next view.
        when (tabType) {
            TabType.Anniversaries -> {
                contactsViewModel.contactAnniversaries.observe(viewLifecycleOwner) {
                    eventsAdapter.setEvents(it)
                }
                contactsViewModel.birthAnniversaries.observe(viewLifecycleOwner) {
                    eventsAdapter.setEvents(it)
                }
            }
            else -> {
                contactsViewModel.todayAnniversaries.observe(viewLifecycleOwner) {
                    eventsAdapter.setEvents(it)
                }
                contactsViewModel.todayBirthAnniversaries.observe(viewLifecycleOwner) {
                    eventsAdapter.setEvents(it)
                }
            }
        }

        // The calendar list is loaded only for the Anniversaries tab and is reloaded after
        // CalendarActivity returns.
        if (tabType == TabType.Anniversaries) calendarViewModel.loadCalendars(requireContext())

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reports a screen_view event by hand, using the same name for screen_name and
        // screen_class.
        val screenName = if (tabType == TabType.Anniversaries) "AnniversariesFragment" else "AgesFragment"
        val application = requireContext().applicationContext as ManyVersariesApplication
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenName)
        application.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private var selectedAnniversary: Anniversary? = null
    private var selectedCalendar: Calendar? = null

    /**
     * Called from the adapter when the user taps add-to-calendar on an event.
     */
    override fun onAddToCalendar(anniversary: Anniversary) {
        // is there a selected calendar? check the list against the stored calendar id
        val calendarList = calendarViewModel.calendars.value?.first ?: emptyList()
        // calendars holds the calendar list and the stored calendar id as a pair. When its value
        // is null, the empty list and -1 leave no match.
        val calendarId = calendarViewModel.calendars.value?.second ?: -1L
        // Null when no id is stored or the stored id is absent from the list, for example after
        // that calendar was removed.
        val selectedCalendar = calendarList.find { it.id == calendarId }

        if (selectedCalendar == null) {
            // no calendar
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).apply {
                setTitle(R.string.calendar_dialog_title)
                setMessage(R.string.calendar_dialog_text)
                setNegativeButton(R.string.calendar_dialog_no) { dialog, _ -> dialog.dismiss() }
                setPositiveButton(R.string.calendar_dialog_yes) { dialog, _ ->
                    dialog.dismiss()
                    val intent= Intent(requireContext(), CalendarActivity::class.java)
                    // Request code 100 is matched in onActivityResult to reload the calendar list,
                    // after which the user has to tap the event again.
                    startActivityForResult(intent, 100)
                }
                create().show()
            }
            return
        }

        // permission
        selectedAnniversary = anniversary
        this.selectedCalendar = selectedCalendar

        // With permission already granted, the confirmation dialog is shown straight away.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            addToCalendar()
            return
        }

        // request calendar write permissions
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_CALENDAR),
            200
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray){
        // Only the first result is checked because a single permission is requested. A denial does
        // nothing and leaves the stored selection in place.
        if (requestCode == 200 && permissions.firstOrNull() != null && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            addToCalendar()
        }
    }

    /**
     * The analytics event is logged before any check, so it is recorded even when the stored
     * selection or the contact is null and no dialog appears.
     */
    fun addToCalendar(){
        val application = requireContext().applicationContext as ManyVersariesApplication
        val bundle = Bundle()
        application.firebaseAnalytics.logEvent(AnalyticsEvent.AddToCalendar.key, bundle)

        val calendar = selectedCalendar
        val anniversary = selectedAnniversary
        if (calendar != null && anniversary != null) {
            contactsViewModel.contact.value?.let { contact ->
                val prefs = requireContext().getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE)
                // A stored 0, also the default when unset, means given name first; any other value
                // passes false.
                val isDisplayGivenNameFirst = prefs.getInt("PREF_CONTACTS_DISPLAY", 0) == 0
                val displayName = contact.formatName(isDisplayGivenNameFirst)
                // The integer value picks the plural form, and the formatted value gets grouping
                // separators in the default locale. For example, 12345 yields "12,345" in an
                // English locale.
                val value = resources.getQuantityString(anniversary.type.labelRes, anniversary.value.toInt(), String.format("%,d", anniversary.value))

                MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).apply {
                    setTitle(R.string.calendar_dialog_title)
                    setMessage(getString(R.string.calendar_add_question, displayName, value, calendar.name))
                    setNegativeButton(R.string.calendar_dialog_no, DismissClickListener)
                    setPositiveButton(
                        R.string.calendar_dialog_yes,
                        AddToCalendarListener(displayName, value, anniversary, calendar, this@ContactFragment)
                    )
                    create().show()
                }
            }
        }
    }

    /**
     * Dismisses the dialog
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The calendar list is reloaded for request code 100 whatever the result code, since the
        // stored calendar may have changed.
        if(requestCode == 100)calendarViewModel.loadCalendars(requireContext())
    }
    /**
     * Adds the anniversary to the selected calendar when the user confirms
     */
    private class AddToCalendarListener(
        private val name: String,
        private val value: String,
        private val anniversary: Anniversary,
        private val calendar: Calendar,
        private val fragment: ContactFragment
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

            // The same title is used both for the duplicate query and for the insert, so a second
            // add of the same event finds the first one.
            val title = fragment.getString(R.string.calendar_entry_title, name, value)

            /*** Has the event already been inserted to the calendar ***/

            val isEventInCalendar = (fragment.requireContext()).let { context ->
                val builder = Instances.CONTENT_URI.buildUpon()
                // Instances URIs take a begin and an end time in milliseconds. This range covers
                // the event's day, from its start to 24 hours later (start + 86,400,000).
                ContentUris.appendId(builder, AppUtil.startOfDay(anniversary.date).time)
                ContentUris.appendId(builder, AppUtil.startOfDay(anniversary.date).time + DateUtils.DAY_IN_MILLIS)
                var found = false
                try {
                    // Only all-day instances in the chosen calendar whose title matches exactly
                    // are looked for. The title is passed as a bound argument and the numeric
                    // calendar id is written into the selection.
                    val cursor = context.contentResolver.query(
                        builder.build(),
                        arrayOf(Instances.EVENT_ID),
                        Instances.CALENDAR_ID + "=" + calendar.id + " AND " +
                                Instances.ALL_DAY + "=1 AND " +
                                Instances.TITLE + "=?",
                        arrayOf(title),
                        null
                    )
                    if (cursor != null) {
                        cursor.use {
                            found = it.moveToFirst() // event found if there exists at least one result
                            it.close()
                        }
                    }
                } catch (ignored: Exception) {
                }
                // When the query throws or returns null, found stays false and a new event is
                // inserted.
                found
            }

            /*** Create a new event in the calendar and display the result as a toast ***/

            if (isEventInCalendar) {
                // this event was already present in the calendar
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.calendar_add_exists, calendar.name),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // calendar entry not found in calendar, add a new one
                val values = ContentValues().apply {
                    // Stored as an all-day event lasting exactly one day from the start of the
                    // anniversary's day, matching the range searched above.
                    put(CalendarContract.Events.CALENDAR_ID, calendar.id)
                    put(CalendarContract.Events.TITLE, title)
                    // The time zone is stored by its id, taken from TimeZones.
                    put(CalendarContract.Events.EVENT_TIMEZONE, TimeZones.timeZone.id)
                    put(CalendarContract.Events.DTSTART, AppUtil.startOfDay(anniversary.date).time)
                    put(CalendarContract.Events.DTEND, AppUtil.startOfDay(anniversary.date).time + DateUtils.DAY_IN_MILLIS)
                    put(CalendarContract.Events.ALL_DAY, 1)
                }
                // A null URI from insert or any thrown exception counts as failure and selects the
                // error toast.
                val hasError = try {
                    fragment.requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) == null
                } catch (ignored: Exception) {
                    true
                }

                // show toast
                Toast.makeText(
                    fragment.requireContext(),
                    if (hasError)
                        fragment.getString(R.string.calendar_add_ko, calendar.name)
                    else
                        fragment.getString(R.string.calendar_add_ok, name, value, calendar.name),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
