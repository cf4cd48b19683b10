package app.util

import android.app.Activity
import androidx.core.app.ActivityCompat
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import java.util.Date

/**
 * The app's date and permission helpers.
 */
object AppUtil {
    /** The date as a user reads it, in the default locale's medium style. */
    fun formatDate(date: LocalDate): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date)

    /** Asks for one permission; the answer comes to the activity's onRequestPermissionsResult. */
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /** The instant at which the date begins in [TimeZones.timeZone]. */
    fun startOfDay(date: LocalDate): Date = DateTimeUtils.toDate(date.atStartOfDay(DateTimeUtils.toZoneId(TimeZones.timeZone)).toInstant())
}
