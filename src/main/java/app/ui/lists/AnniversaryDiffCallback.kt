package app.ui.lists

import androidx.recyclerview.widget.DiffUtil
import app.model.item.AnniversaryItem

class AnniversaryDiffCallback(private val oldList: List<AnniversaryItem>, private val newList: List<AnniversaryItem>) : DiffUtil.Callback() {

    /**
     * Whole items are compared with equals here, while areContentsTheSame compares only id and
     * event type, so the usual split between identity and contents is reversed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

    /**
     * Items count as unchanged if id and event type match, even when name, date, value or picture
     * differ.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id &&
                oldList[oldItemPosition].event.type == newList[newItemPosition].event.type
    }

}
