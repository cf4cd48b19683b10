package app.ui.lists

import androidx.recyclerview.widget.DiffUtil
import app.model.item.AnniversaryItem

class AnniversaryDiffCallback(private val oldList: List<AnniversaryItem>, private val newList: List<AnniversaryItem>) : DiffUtil.Callback() {

    /**
     * Whole items are compared with equals, so a row whose name, date, value or picture changed is
     * bound again in place.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    /**
     * Items are the same row if id and event type match, even when name, date, value or picture
     * differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id &&
                oldList[oldItemPosition].event.type == newList[newItemPosition].event.type
    }

}
