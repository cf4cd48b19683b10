/*
 * Models a person with a birth date and derives, once at construction, the next anniversary in
 * each unit and a circular picture. buildAnniversaries asks elapsedUnits how many units have
 * passed up to today, rounds that up to the unit's next step, turns the count back into a date and
 * marks it main at multiples of ten steps. Both derived values rest on LocalDate.now() at
 * creation, so an instance goes stale once the day changes.
 */
package app.model.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class Contact(
        val id: Long,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: LocalDate,
        val rawPicture: Bitmap?) {

    val anniversaries = buildAnniversaries(dateOfBirth)

    val picture = rawPicture?.let { raw ->
        val size = raw.width.takeIf { it < raw.height } ?: raw.height
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            val paint = Paint()
            val rect = Rect(0, 0, size, size)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            paint.isDither = true
            paint.isFilterBitmap = true
            // An opaque oval is drawn first so that SRC_IN then keeps photo pixels only inside the
            // circle and leaves the corners transparent.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = Color.RED
            canvas.drawOval(rectF, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // Centres the crop on the longer axis, e.g. a 200x300 source gives size 200, l 0 and t
            // 50.
            val l = (raw.width - size) / 2
            val t = (raw.height - size) / 2
            val src = Rect(l, t, l + size, t + size)
            canvas.drawBitmap(raw, src, rect, paint)
        }
    }

    /**
     * A separating space is added only when the leading part is non-empty; with both names null
     * the result is empty.
     */
    fun formatName(firstNameFirst: Boolean) =
            if (firstNameFirst)
                "${firstName ?: ""}${if (firstName.isNullOrEmpty()) "" else " "}${lastName ?: ""}"
            else
                "${lastName ?: ""}${if (lastName.isNullOrEmpty()) "" else " "}${firstName ?: ""}"

    companion object {
        /**
         * Returns the elapsed count for the unit and whether a partial unit remains beyond it.
         */
        fun elapsedUnits(type: AnniversaryType, dateOfBirth: LocalDate, today: LocalDate): Pair<Long, Boolean> {
            val elapsedDays = dateOfBirth.until(today, ChronoUnit.DAYS)
            var roundUp = false
            val elapsed = when (type) {
                AnniversaryType.Seconds, AnniversaryType.Minutes, AnniversaryType.Hours -> {
                    val units = when (type) {
                        AnniversaryType.Seconds -> elapsedDays * 24 * 3600
                        AnniversaryType.Minutes -> elapsedDays * 24 * 60
                        else -> elapsedDays * 24
                    }
                    val unitsPerDay = when (type) {
                        AnniversaryType.Seconds -> 24 * 3600
                        AnniversaryType.Minutes -> 24 * 60
                        else -> 24
                    }
                    // E.g. Seconds at 1157 days: units 99,964,800 and nextDayUnits 100,051,200;
                    // the step 100,000,000 lies between, so it is returned and its day counts as
                    // today.
                    val nextDayUnits = units + unitsPerDay
                    // Use the round value reached before the end of today, if there is one
                    (nextDayUnits / type.factor * type.factor)
                            .let {
                                if (units <= it && it <= nextDayUnits)
                                    it
                                else
                                    units
                            }
                }
                AnniversaryType.Days ->
                    elapsedDays

                AnniversaryType.Weeks -> {
                    // A leftover part-week means the next whole week is still ahead.
                    roundUp = elapsedDays % 7 != 0L
                    elapsedDays / 7
                }
                AnniversaryType.Months -> {
                    val months = dateOfBirth.until(today, ChronoUnit.MONTHS)
                    // Any distance from an exact month boundary leaves a partial month to round
                    // past.
                    roundUp = dateOfBirth.plusMonths(months) != today
                    months
                }
                AnniversaryType.Years -> {
                    val years = dateOfBirth.until(today, ChronoUnit.YEARS)
                    roundUp = dateOfBirth.plusYears(years) != today
                    years
                }
            }
            return Pair(elapsed, roundUp)
        }

        fun buildAnniversaries(dateOfBirth: LocalDate): List<Anniversary> {
            val today = LocalDate.now()
            return AnniversaryType.values().map { type ->
                val factor = type.factor
                var (elapsed, roundUp) = elapsedUnits(type, dateOfBirth, today)
                // Rounds past a partial unit, then up to the next multiple of the step, e.g. Days
                // at 1234 gives 2000.
                if (roundUp)
                    elapsed++
                if (elapsed % factor != 0L)
                    elapsed = (elapsed / factor + 1) * factor
                // A zero count, as when born today, becomes the first step.
                if (elapsed == 0L)
                    elapsed = factor.toLong()
                val date = when (type) {
                    // Sub-day counts become whole days through integer division, dropping the time
                    // of day.
                    AnniversaryType.Seconds -> dateOfBirth.plusDays(elapsed / (24 * 3600))
                    AnniversaryType.Minutes -> dateOfBirth.plusDays(elapsed / (24 * 60))
                    AnniversaryType.Hours -> dateOfBirth.plusDays(elapsed / 24)
                    AnniversaryType.Days -> dateOfBirth.plusDays(elapsed)
                    AnniversaryType.Weeks -> dateOfBirth.plusDays(elapsed * 7)
                    AnniversaryType.Months -> dateOfBirth.plusMonths(elapsed)
                    AnniversaryType.Years -> dateOfBirth.plusYears(elapsed)
                }
                // Main means a multiple of ten steps, so Days 2000 is not main but 10000 is.
                Anniversary(type, date, elapsed, elapsed % (factor * 10) == 0L)
            }
        }
    }
}
