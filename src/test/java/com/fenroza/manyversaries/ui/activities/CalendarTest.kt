/*
 * Robolectric tests that drive the real activities. They go from the main list into a contact,
 * through the calendar chooser, to an all-day event in the calendar provider. Each test runs in a
 * zone far from UTC, with one contact who turns 10,000 days old tomorrow. The helpers tap through
 * the screens, check the newest dialog and run the main looper so that posted work completes.
 */
package com.fenroza.manyversaries.ui.activities

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.provider.CalendarContract.Events
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.TestSupport
import app.TestSupport.app
import app.TestSupport.await
import app.TestSupport.prefs
import com.fenroza.manyversaries.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.util.TimeZone

/** Choosing a calendar and adding a contact's anniversary to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class CalendarTest {
	/**
	 * Kept so that tearDown can restore the default zone, which setUp changes for the whole JVM.
	 */
	private val zone = TimeZone.getDefault()
	private lateinit var dob: LocalDate

	@Before
	fun setUp() {
		// all-day events are kept at midnight UTC, whatever the device's zone
		TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"))
		// 10,000 days old tomorrow
		dob = LocalDate.now().minusDays(9999)
		prefs.edit().clear().commit()
		TestSupport.device(Triple("Jane", "Doe", dob.toString()))
	}

	@After
	fun tearDown() = TimeZone.setDefault(zone)

	private fun idle() = shadowOf(Looper.getMainLooper()).idle()

	/**
	 * The main list holds the only contact, so its first row is that contact's. The intent that
	 * MainActivity started is replayed to build ContactActivity, because Robolectric does not
	 * launch it by itself.
	 */
	private fun openContact(): ContactActivity {
		val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
		val list = main.findViewById<RecyclerView>(R.id.anniversary_list)!!
		await { list.childCount > 0 }
		list.getChildAt(0).findViewById<View>(R.id.anniversary_layout)!!.performClick()
		return Robolectric.buildActivity(ContactActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
	}

	/** Taps the calendar button of the 10,000 days row on the Anniversaries tab. */
	private fun tapCalendar(contact: ContactActivity) {
		// The tag is the one FragmentPagerAdapter gives the page at position 0, so this lookup
		// depends on the pager using that adapter's naming.
		val list = contact.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:0")!!
				.requireView().findViewById<RecyclerView>(R.id.event_list)!!
		// A RecyclerView holds only the rows it has laid out, so counting seven relies on the tall
		// screen from the class's h1400dp qualifier.
		await { list.childCount == 7 }
		(0 until 7).map { list.getChildAt(it) }
				.single { it.findViewById<TextView>(R.id.event_value_main)!!.text.toString() == "10,000 days" }
				.findViewById<View>(R.id.event_calendar_layout)!!.performClick()
	}

	/**
	 * Fails at once if the newest dialog shows a different message, so each step proves which
	 * question is being answered.
	 */
	private fun dialog(message: String) = (ShadowDialog.getLatestDialog() as AlertDialog).also {
		assertEquals(message, it.findViewById<TextView>(android.R.id.message)!!.text.toString())
	}

	private fun yes(dialog: AlertDialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
		// Idling runs the work that the button's handler posts to the main looper before the test
		// goes on.
		idle()
	}

	private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
			.associateBy { it.findViewById<TextView>(R.id.calendar_name)!!.text.toString() }

	@Test
	fun addsTheAnniversaryToTheChosenCalendarOnce() {
		val work = TestSupport.addCalendar("Work", Color.RED)
		val home = TestSupport.addCalendar("Home", Color.BLUE)
		prefs.edit().putLong("PREF_SELECTED_CALENDAR", work).commit()
		val contact = openContact()

		// without READ_CALENDAR no calendar is known, the chosen one neither
		tapCalendar(contact)
		yes(dialog(app.getString(R.string.calendar_dialog_text)))
		val started = shadowOf(contact).nextStartedActivityForResult
		assertEquals(CalendarActivity::class.java.name, started.intent.component!!.className)
		// The mask keeps the low 16 bits, where the app's own request code sits; the bits above
		// may carry a fragment index.
		assertEquals(100, started.requestCode and 0xffff)

		val calendars = Robolectric.buildActivity(CalendarActivity::class.java, started.intent).setup().get()
		val asked = shadowOf(calendars).lastRequestedPermission
		assertArrayEquals(arrayOf(READ_CALENDAR), asked.requestedPermissions)
		shadowOf(app).grantPermissions(READ_CALENDAR)
		// Granting on the shadow does not call the activity back, so the result is delivered by
		// hand to make it load the calendars.
		calendars.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
		val list = calendars.findViewById<RecyclerView>(R.id.recycler_view)!!
		await { list.childCount == 2 }
		rows(list).getValue("Home").findViewById<View>(R.id.calendar_layout)!!.performClick()
		// Choosing a row writes its id to the preferences file the test reads, replacing Work.
		assertEquals(home, app.getSharedPreferences("com.fenroza.manyversaries", 0).getLong("PREF_SELECTED_CALENDAR", -1))
		await {
			rows(list).mapValues { it.value.findViewById<View>(R.id.calendar_check)!!.visibility } ==
					mapOf("Work" to View.GONE, "Home" to View.VISIBLE)
		}

		// The chooser is closed as cancelled with no data. The next tap still leads to a question
		// naming Home, so the choice outlives the cancelled result.
		shadowOf(contact).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
		idle()
		tapCalendar(contact)
		val write = shadowOf(contact).lastRequestedPermission
		assertArrayEquals(arrayOf(WRITE_CALENDAR), write.requestedPermissions)
		assertEquals(200, write.requestCode and 0xffff)
		shadowOf(app).grantPermissions(WRITE_CALENDAR)
		contact.onRequestPermissionsResult(write.requestCode, write.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
		val question = app.getString(R.string.calendar_add_question, "Jane Doe", "10,000 days", "Home")
		yes(dialog(question))
		assertEquals("Jane Doe: 10,000 days added to calendar Home", ShadowToast.getTextOfLatestToast())

		// A second confirmation must not add a second event, and the query below finds exactly one
		// row.
		tapCalendar(contact)
		yes(dialog(question))
		assertEquals("Already in calendar Home", ShadowToast.getTextOfLatestToast())

		// Tomorrow's midnight is taken in UTC, not in Auckland, which is 12 or 13 hours ahead. The
		// event ends exactly 86,400,000 ms later.
		val start = LocalDate.now().plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
		app.contentResolver.query(Events.CONTENT_URI,
				arrayOf(Events.CALENDAR_ID, Events.TITLE, Events.DTSTART, Events.DTEND, Events.ALL_DAY, Events.EVENT_TIMEZONE), null, null, null)!!.use {
			assertEquals(1, it.count)
			it.moveToFirst()
			// the provider takes a time zone id, UTC for all-day events
			assertEquals(listOf(home.toString(), "Jane Doe: 10,000 days", start.toString(), (start + 86_400_000).toString(), "1", "UTC"),
					(0..5).map { i -> it.getString(i) })
		}
	}

	@Test
	fun eachCalendarRowHasItsOwnColour() {
		// Granting before the activity starts lets it list the calendars without asking for the
		// permission.
		shadowOf(app).grantPermissions(READ_CALENDAR)
		TestSupport.addCalendar("Work", Color.RED)
		TestSupport.addCalendar("Home", Color.BLUE)
		val calendars = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
		val list = calendars.findViewById<RecyclerView>(R.id.recycler_view)!!
		await { list.childCount == 2 }
		// Each circle's GradientDrawable carries the colour stored with its calendar, so the two
		// rows differ.
		assertEquals(mapOf("Work" to Color.RED, "Home" to Color.BLUE), rows(list).mapValues {
			(it.value.findViewById<View>(R.id.calendar_circle)!!.background as GradientDrawable).color!!.defaultColor
		})
	}
}
