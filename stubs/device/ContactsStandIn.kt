// Stand-in for the device's contacts provider: ContactsContract's data rows in an in-memory SQLite table.
package device

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import java.io.File

/**
 * Registered with Robolectric.setupContentProvider(ContactsStandIn::class.java, ContactsContract.AUTHORITY).
 * Every URI reads and fills the one data table (columns as ContactsContract.Data names them).
 * As on a device, a query without READ_CONTACTS throws a SecurityException.
 */
class ContactsStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, " +
                    "contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data15 BLOB)")

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor {
        context!!.enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "Reading contacts")
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder)
    }

    /**
     * No WRITE_CONTACTS check here, unlike a device. Rows take contact_id directly, where the
     * device provider needs raw_contact_id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("data", null, values))

    /**
     * Update throws here; the device's contacts provider supports it.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
            throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
            db.delete("data", selection, selectionArgs)

    override fun getType(uri: Uri): String? = null

    companion object {
        private var lastContactId = 0L

        /**
         * Adds a contact's name row and birthday row (birthday as stored: "1990-05-17", or "--05-17"
         * without a year) and returns its new contact id.
         */
        @JvmStatic
        fun addContact(resolver: ContentResolver, firstName: String, lastName: String, birthday: String): Long {
            val id = ++lastContactId
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.CONTACT_ID, id)
                put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                put(StructuredName.GIVEN_NAME, firstName)
                put(StructuredName.FAMILY_NAME, lastName)
            })
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.CONTACT_ID, id)
                put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE)
                put(Event.TYPE, Event.TYPE_BIRTHDAY)
                put(Event.START_DATE, birthday)
            })
            return id
        }

        /** Adds one contact per line of the CSV after its header line: first name,last name,birthday. */
        @JvmStatic
        fun addContacts(resolver: ContentResolver, csv: File) {
            csv.readLines().drop(1).filter { it.isNotBlank() }.forEach { line ->
                val (firstName, lastName, birthday) = line.split(",").map { it.trim() }
                addContact(resolver, firstName, lastName, birthday)
            }
        }
    }
}
