/*
 * Unit tests of the anniversary arithmetic in Contact. They cover how many whole units have passed
 * since a birth date, which next milestone each unit type gets, and how a name is formatted. The
 * elapsed helper fixes the birth date and, unless a date is given, places today that many days
 * after it.
 */
package app.model.data

import app.model.data.AnniversaryType.Days
import app.model.data.AnniversaryType.Hours
import app.model.data.AnniversaryType.Minutes
import app.model.data.AnniversaryType.Months
import app.model.data.AnniversaryType.Seconds
import app.model.data.AnniversaryType.Weeks
import app.model.data.AnniversaryType.Years
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate

class ContactTest {
    private val birth = LocalDate.of(2000, 1, 15)

    private fun elapsed(type: AnniversaryType, days: Long, today: LocalDate = birth.plusDays(days)) =
        Contact.elapsedUnits(type, birth, today)

    @Test
    fun partialWeekMonthOrYearRoundsUpAndAWholeOneDoesNot() {
        // 700 days are exactly 100 weeks, so the flag is false. 701 days leave one spare day, so
        // the count stays 100 and the flag turns true. Months and years below behave the same way.
        assertEquals(100L to false, elapsed(Weeks, 700))
        assertEquals(100L to true, elapsed(Weeks, 701))
        assertEquals(3L to false, elapsed(Months, 0, LocalDate.of(2000, 4, 15)))
        assertEquals(2L to true, elapsed(Months, 0, LocalDate.of(2000, 4, 14)))
        assertEquals(10L to false, elapsed(Years, 0, LocalDate.of(2010, 1, 15)))
        assertEquals(9L to true, elapsed(Years, 0, LocalDate.of(2010, 1, 14)))
        assertEquals(1000L to false, elapsed(Days, 1000))
    }

    @Test
    fun subDayMilestoneReachedBeforeTheEndOfTodayIsChosen() {
        // 1e9 s fall on day 11574, 1e6 min on day 694, 10000 h on day 416
        assertEquals(1_000_000_000L, elapsed(Seconds, 11574).first)
        assertEquals(1_000_000L, elapsed(Minutes, 694).first)
        assertEquals(10_000L, elapsed(Hours, 416).first)
        // the day before it is not reached yet, the day after it is passed
        assertEquals(11573L * 86400, elapsed(Seconds, 11573).first)
        // Day 417 starts at 10,008 h, already past 10,000, so again the count at the start of the
        // day is returned.
        assertEquals(417L * 24, elapsed(Hours, 417).first)
    }

    @Test
    fun eachTypeGetsItsNextMultipleAndMainIsTenTimesTheFactor() {
        val today = LocalDate.now()
        val dob = today.minusDays(10000)
        // 10,000 days are 864,000,000 s and 14,400,000 min. The expected next values are
        // 900,000,000 s and 15,000,000 min, both reached during day 10416. 240,000 h is exactly
        // 10,000 × 24, which is reached today.
        val expected = mapOf(
            Seconds to Triple(900_000_000L, dob.plusDays(10416), false),
            Minutes to Triple(15_000_000L, dob.plusDays(10416), false),
            Hours to Triple(240_000L, today, false),
            Days to Triple(10_000L, today, true),
            Weeks to Triple(1_500L, dob.plusDays(10500), false),
            Months to Triple(400L, dob.plusMonths(400), false),
            Years to Triple(28L, dob.plusYears(28), false))
        assertEquals(expected, Contact.buildAnniversaries(dob).associate { it.type to Triple(it.value, it.date, it.main) })
        // 19 whole years and a partial one: the 20th birthday is tomorrow
        val tenth = Contact.buildAnniversaries(today.plusDays(1).minusYears(20)).single { it.type == Years }
        assertEquals(Triple(20L, today.plusDays(1), true), Triple(tenth.value, tenth.date, tenth.main))
    }

    @Test
    fun bornTodayGetsTheFirstMilestoneOfEachTypeNotTheBirthDate() {
        val today = LocalDate.now()
        // A value of zero would fall on the birth date itself. Instead, each type starts at its
        // factor and is dated after today.
        Contact(1, "Ada", null, today, null).anniversaries.forEach {
            assertEquals(it.type.factor.toLong(), it.value)
            assertTrue("${it.type} on ${it.date}", it.date.isAfter(today))
        }
    }

    @Test
    fun formatNameOrdersTheNamesAndLeavesOutTheSeparatorAfterAnEmptyLeadingName() {
        fun name(first: String?, last: String?, firstNameFirst: Boolean) =
            Contact(1, first, last, birth, null).formatName(firstNameFirst)
        assertEquals("Ada Lovelace", name("Ada", "Lovelace", true))
        assertEquals("Lovelace Ada", name("Ada", "Lovelace", false))
        assertEquals("Lovelace", name(null, "Lovelace", true))
        assertEquals("Lovelace", name("", "Lovelace", true))
        assertEquals("Ada", name("Ada", null, false))
        // With both names null the result is an empty string, not a lone separator.
        assertEquals("", name(null, null, true))
    }
}
