package app.ui.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Same as [EdgeSpacingDecoration] except that the first item's top spacing uses the edge spacing
 */
class FirstItemSpacingDecoration(private val sideSpacing: Int, private val spacing: Int, private val edgeSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.bottom = spacing
        // Only the item for which getChildAdapterPosition returns 0 gets top spacing. Between items, only bottom
        // spacing applies, so gaps are not doubled.
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = edgeSpacing
        // This overrides the default bottom, so both outer edges use edgeSpacing.
        if (parent.getChildAdapterPosition(view) == state.itemCount-1)
            outRect.bottom = edgeSpacing
    }
}
