/*
 * Holds a calendar's id, name and display color as an ARGB int.
 */
package app.model.data

import androidx.annotation.ColorInt

data class Calendar(
        val id: Long,
        val name: String,
        @ColorInt val color: Int)
