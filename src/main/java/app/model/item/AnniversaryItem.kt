/*
 * Bundles an anniversary with an id, a name and an optional bitmap.
 */
package app.model.item

import android.graphics.Bitmap

import app.model.data.Anniversary

data class AnniversaryItem(
        val id: Long,
        val name: String,
        val event: Anniversary,
        val picture: Bitmap?)
