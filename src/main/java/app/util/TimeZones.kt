package app.util

import java.util.TimeZone

/**
 * AppUtil.startOfDay reads this zone, so changing it shifts every computed day start.
 */
object TimeZones {
    // All-day calendar events are kept at midnight UTC, so their dates are taken in UTC.
    val timeZone: TimeZone = TimeZone.getTimeZone("UTC")
}
