/*
 * Loads the contacts that have a dated birthday from the contacts provider and keeps them in one
 * field shared by every caller. getContacts checks the permission, returns the kept list unless a
 * reload is asked for, and otherwise runs one query on the IO dispatcher. The query returns
 * birthday, name and photo rows mixed together, so each row is sorted by its type into one of
 * three maps keyed by contact id. One Contact is then built for each birthday, with the name and
 * photo filled in when they were found.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import androidx.core.content.ContextCompat
import app.model.data.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate

object ContactUtil {
    /**
     * Null until the first read made with permission; each reload replaces it.
     */
    private var contacts: List<Contact>? = null

    /**
     * Every contact with a dated birthday; a birthday without a year ("--MM-dd") leaves the
     * contact out. The list is kept and read again only on forceReload. Without READ_CONTACTS
     * nothing is read and the answer is an empty list, which is not kept.
     */
    suspend fun getContacts(context: Context, forceReload: Boolean?): List<Contact> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) return emptyList()
        val kept = contacts
        // A null forceReload counts as false, so only an explicit true reads again.
        if (kept != null && forceReload != true) return kept
        val loaded = withContext(Dispatchers.IO) {
            // linkedMapOf keeps insertion order, so the result follows the order of the birthday
            // rows. A second birthday row for the same contact replaces the date but keeps its
            // place.
            val births = linkedMapOf<Long, LocalDate>()
            val names = mutableMapOf<Long, Pair<String?, String?>>()
            val photos = mutableMapOf<Long, Bitmap?>()
            // Rows kept: birthday events, plus every name row and every photo row. A null cursor
            // skips the loop and yields an empty list, which is then kept.
            context.contentResolver.query(
                    Data.CONTENT_URI,
                    arrayOf(Data.CONTACT_ID, Data.MIMETYPE, Event.START_DATE, StructuredName.GIVEN_NAME,
                            StructuredName.FAMILY_NAME, Photo.PHOTO),
                    "(${Data.MIMETYPE} = ? AND ${Event.TYPE} = ?) OR ${Data.MIMETYPE} IN (?, ?)",
                    arrayOf(Event.CONTENT_ITEM_TYPE, Event.TYPE_BIRTHDAY.toString(),
                            StructuredName.CONTENT_ITEM_TYPE, Photo.CONTENT_ITEM_TYPE),
                    null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection: 0 id, 1 mime type, 2 date, 3 given
                    // name, 4 family name, 5 photo.
                    val id = cursor.getLong(0)
                    when (cursor.getString(1)) {
                        // Dated birthdays go to LocalDate.parse, which accepts only the yyyy-MM-dd
                        // form and throws on anything else, ending the whole load.
                        Event.CONTENT_ITEM_TYPE -> cursor.getString(2)
                                .takeUnless { it.startsWith("--") }
                                ?.let { births[id] = LocalDate.parse(it) }
                        StructuredName.CONTENT_ITEM_TYPE -> names[id] = Pair(cursor.getString(3), cursor.getString(4))
                        // A null blob leaves the photo null, and so does a blob that BitmapFactory
                        // cannot decode.
                        Photo.CONTENT_ITEM_TYPE -> photos[id] = cursor.getBlob(5)
                                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                    }
                }
            }
            // Contacts without a birthday are dropped even when their name or photo was read. A
            // birthday contact with no name row gets null for both names.
            births.map { (id, date) -> Contact(id, names[id]?.first, names[id]?.second, date, photos[id]) }
        }
        // Kept even when empty, unlike the answer given without permission.
        contacts = loaded
        return loaded
    }
}
