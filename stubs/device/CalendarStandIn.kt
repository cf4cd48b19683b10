// Stand-in for the device's calendar provider: calendars and events in in-memory SQLite, instances derived from events.
package device

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.CalendarContract

/**
 * Registered with Robolectric.setupContentProvider(CalendarStandIn::class.java, CalendarContract.AUTHORITY).
 * Answers Calendars and Events queries and inserts, and Instances queries on
 * Instances.CONTENT_URI/<begin>/<end> (events without recurrence, so one instance per event).
 * As on a device, a query without READ_CALENDAR and an insert into events without WRITE_CALENDAR
 * throw a SecurityException.
 */
class CalendarStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS)
        addURI(CalendarContract.AUTHORITY, "events", EVENTS)
        addURI(CalendarContract.AUTHORITY, "instances/when/#/#", INSTANCES)
    }

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, calendar_color INTEGER)")
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, " +
                        "eventTimezone TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER)")
                db.execSQL("CREATE VIEW instances AS SELECT _id AS event_id, calendar_id, allDay, title, " +
                        "dtstart AS begin, dtend AS \"end\" FROM events")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    private fun table(uri: Uri) = when (matcher.match(uri)) {
        CALENDARS -> "calendars"
        EVENTS -> "events"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.READ_CALENDAR, "Reading calendars")
        return if (matcher.match(uri) == INSTANCES)
            // Instances overlapping the span [begin, end) given in the path, then the caller's selection
            db.query("instances", projection,
                    "begin < ? AND \"end\" > ?" + (selection?.let { " AND ($it)" } ?: ""),
                    arrayOf(uri.pathSegments[3], uri.pathSegments[2]) + (selectionArgs ?: emptyArray()),
                    null, null, sortOrder)
        else
            db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)
    }

    /**
     * Unlike the device provider, events need no dtstart, timezone or calendar id, and calendars
     * insert without sync-adapter rights.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        if (matcher.match(uri) == EVENTS)
            context!!.enforceCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR, "Adding events")
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
    }

    /**
     * Update and delete throw here, where the device's calendar provider supports both.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
            throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
            throw UnsupportedOperationException()

    override fun getType(uri: Uri): String? = null

    companion object {
        private const val CALENDARS = 1
        private const val EVENTS = 2
        private const val INSTANCES = 3
    }
}
