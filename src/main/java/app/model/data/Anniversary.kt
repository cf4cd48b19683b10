/*
 * Holds one upcoming milestone: its unit, the date it falls on, the count reached and whether it
 * is a main one. isToday and isTomorrow are fixed against the current date when the object is
 * built, and both equality and hashing include them.
 */
package app.model.data

import org.threeten.bp.LocalDate

data class Anniversary(val type: AnniversaryType, val date: LocalDate, val value: Long, val main: Boolean) {
    val isToday = date == LocalDate.now()
    val isTomorrow = date == LocalDate.now().plusDays(1)

    // Unlike the generated equals, this also compares isToday and isTomorrow
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Anniversary

        if (type != other.type) return false
        if (date != other.date) return false
        if (value != other.value) return false
        if (main != other.main) return false
        if (isToday != other.isToday) return false
        if (isTomorrow != other.isTomorrow) return false

        return true
    }

    /**
     * Folds the same six fields as equals with the multiply-by-31 scheme, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + isToday.hashCode()
        result = 31 * result + isTomorrow.hashCode()
        return result
    }
}
