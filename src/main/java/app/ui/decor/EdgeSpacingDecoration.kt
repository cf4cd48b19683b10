package app.ui.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Provides spacing between items that includes edge spacing on all sides and item spacing
 * on all but the last item
 */
class EdgeSpacingDecoration(private val sideSpacing: Int, private val spacing: Int, private val lastItemSpacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Only the item for which getChildAdapterPosition returns 0 gets top spacing. Other gaps come from bottom
     * spacing alone, so they are never doubled.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.bottom = spacing
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = spacing
        // This check runs after the default bottom, so it overrides spacing. With a single item,
        // both branches apply.
        if (parent.getChildAdapterPosition(view) == state.itemCount-1)
            outRect.bottom = lastItemSpacing
    }
}
