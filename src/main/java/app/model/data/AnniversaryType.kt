/*
 * Lists the counting units, each with the step its milestone counts round up to and a plurals
 * resource for its label; Contact marks multiples of ten steps as main.
 */
package app.model.data

import androidx.annotation.PluralsRes

import com.fenroza.manyversaries.R

enum class AnniversaryType(val factor: Int, @PluralsRes val labelRes: Int) {
    Seconds(100_000_000, R.plurals.anniversary_second),
    Minutes(1_000_000, R.plurals.anniversary_minute),
    Hours(10_000, R.plurals.anniversary_hour),
    Days(1000, R.plurals.anniversary_day),
    Weeks(100, R.plurals.anniversary_week),
    Months(100, R.plurals.anniversary_month),
    Years(1, R.plurals.anniversary_year)
}
