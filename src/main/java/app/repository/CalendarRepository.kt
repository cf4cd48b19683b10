package app.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import androidx.core.content.ContextCompat
import app.model.data.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The kept list lives in this object for the life of the process and is shared by every caller.
 */
object CalendarRepository {
    private var calendars: List<Calendar>? = null

    /**
     * The device's calendars. The list is kept and read again only on forceReload. Without
     * READ_CALENDAR nothing is read and the answer is an empty list, which is not kept.
     */
    suspend fun getCalendars(context: Context, forceReload: Boolean?): List<Calendar> {
        // Checked before the kept list, so once permission is revoked even calendars read earlier
        // are not returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) return emptyList()
        val kept = calendars
        // A null forceReload counts as false and returns the kept list.
        if (kept != null && forceReload != true) return kept
        val loaded = withContext(Dispatchers.IO) {
            val list = mutableListOf<Calendar>()
            context.contentResolver.query(
                    Calendars.CONTENT_URI,
                    arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_COLOR),
                    null,
                    null,
                    null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Indexes follow the projection order: 0 is the id, 1 the display name, 2 the
                    // colour.
                    list.add(Calendar(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)))
                }
            }
            list
        }
        // Stored only after a full read, so an exception during the query leaves the earlier list
        // in place.
        calendars = loaded
        return loaded
    }
}
