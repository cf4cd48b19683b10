package app

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import app.repository.CalendarRepository
import app.util.ContactUtil
import com.android.vending.billing.BillingStore
import com.fenroza.manyversaries.ManyVersariesApplication
import com.google.firebase.analytics.FirebaseAnalytics
import device.CalendarStandIn
import device.ContactsStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared set-up of the tests: the device's stand-ins, the preferences, and waiting for loads. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * This file name must match the one the app uses, or the tests would clear and read a
     * different file.
     */
    val prefs: SharedPreferences get() = app.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE)
    val analytics: FirebaseAnalytics get() = (app as ManyVersariesApplication).firebaseAnalytics

    /**
     * Registers fresh stand-in providers holding the contacts (first name, last name, birthday as
     * stored), grants the given permissions, empties the store and reloads the app's kept lists.
     * Returns the contacts' ids.
     */
    fun device(vararg contacts: Triple<String, String, String>,
               permissions: Array<String> = arrayOf(Manifest.permission.READ_CONTACTS)): List<Long> {
        Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY)
        // By default only READ_CONTACTS is granted. An empty array grants nothing.
        shadowOf(app).grantPermissions(*permissions)
        // The billing store is emptied so that no purchase carries over from another test.
        BillingStore.reset()
        // The ids come back in the same order as the contacts given.
        val ids = contacts.map { (first, last, birthday) -> ContactsStandIn.addContact(app.contentResolver, first, last, birthday) }
        reload()
        return ids
    }

    fun addCalendar(name: String, color: Int): Long {
        val uri = app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            put(CalendarContract.Calendars.CALENDAR_COLOR, color)
        })!!
        reload()
        // The new calendar's id is the last path segment of the inserted uri. A null insert result
        // throws.
        return uri.lastPathSegment!!.toLong()
    }

    /** The contacts and calendars the app keeps are read again from the stand-ins. */
    fun reload() = runBlocking {
        ContactUtil.getContacts(app, true)
        CalendarRepository.getCalendars(app, true)
    }

    /** Runs the main looper until the condition holds, while background loads finish. */
    fun await(condition: () -> Boolean) {
        // The deadline is five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            // Posted main-thread work runs before each check, so the condition sees its effects.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // The short sleep gives background threads time to finish.
            Thread.sleep(20)
        }
    }
}
