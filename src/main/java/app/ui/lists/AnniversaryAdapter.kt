/*
 * Binds anniversary items to inflated item_anniversary rows and passes row and phone button taps
 * to the listener given at construction. Callers replace the public list directly, and the adapter
 * does not notify itself, so the caller must signal the change. AnniversaryDiffCallback compares
 * two such lists. onCreateViewHolder wraps each inflated row's binding in a holder, and
 * onBindViewHolder fills it. Every view that can be shown or hidden is set in both branches, so a
 * recycled row keeps nothing from its earlier item.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemAnniversaryBinding
import app.model.item.AnniversaryItem
import app.util.AppUtil
import com.fenroza.manyversaries.R
import androidx.appcompat.widget.TooltipCompat

/**
 * Each row shows one anniversary item; row taps report the item's id and its picture's position in
 * the window and width, and the phone button reports the id alone.
 */
class AnniversaryAdapter(private val onAnniversaryListener: AnniversaryClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list calls no notify method, so the RecyclerView shows the new items only
     * after the caller notifies it or dispatches a diff.
     */
    var anniversaries: List<AnniversaryItem> = emptyList()

    interface AnniversaryClickListener {
        fun onAnniversaryClicked(contactId: Long, x: Int, y: Int, width: Int)
        fun onContactAppClicked(contactId: Long)
    }

    override fun getItemCount(): Int = anniversaries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AnniversaryViewHolder; any other
        // holder type would throw ClassCastException.
        val viewHolder = holder as AnniversaryViewHolder
        val item = anniversaries[position]
        val context = viewHolder.binding.root.context

        viewHolder.binding.anniversaryName.text = item.name
        viewHolder.binding.anniversaryDate.text = AppUtil.formatDate(item.event.date)

        // Both branches build the same plural string and differ only in the target view; the other
        // view is hidden so exactly one value shows. Example: value 10000 picks the plural form
        // for quantity 10000, and the number is grouped in the default locale, such as "10,000".
        if (item.event.main) {
            viewHolder.binding.anniversaryValue.visibility = View.GONE
            viewHolder.binding.anniversaryMainValue.visibility = View.VISIBLE

            // use main value of event
            viewHolder.binding.anniversaryMainValue.text = context.resources.getQuantityString(
                    item.event.type.labelRes,
                    item.event.value.toInt(),
                    String.format("%,d", item.event.value)
            )
        } else {
            viewHolder.binding.anniversaryValue.visibility = View.VISIBLE
            viewHolder.binding.anniversaryMainValue.visibility = View.GONE

            viewHolder.binding.anniversaryValue.text = context.resources.getQuantityString(
                    item.event.type.labelRes,
                    item.event.value.toInt(),
                    String.format("%,d", item.event.value)
            )
        }

        // When both flags are set, the today text is chosen over tomorrow.
        if (item.event.isToday || item.event.isTomorrow) {
            viewHolder.binding.anniversaryTodayTomorrow.visibility = View.VISIBLE
            viewHolder.binding.anniversaryTodayTomorrow.text = context.getString(if (item.event.isToday) R.string.today else R.string.tomorrow)
        } else {
            viewHolder.binding.anniversaryTodayTomorrow.visibility = View.GONE
        }

        // The default icon is set explicitly so a recycled row never keeps the previous item's
        // bitmap.
        if (item.picture != null) {
            viewHolder.binding.anniversaryPicture.setImageBitmap(item.picture)
        } else {
            viewHolder.binding.anniversaryPicture.setImageResource(R.drawable.ic_account_circle_60dp)
        }

        // label for the phone button
        TooltipCompat.setTooltipText(viewHolder.binding.anniversaryPhone, context.getString(R.string.contact_app_action, item.name))

        // set click listeners for whole item and phone button
        viewHolder.binding.anniversaryLayout.setOnClickListener {
            // The picture's position is read when the tap happens, not at bind time, so it
            // reflects any scrolling since; the coordinates are relative to the window, not the
            // screen.
            val location = IntArray(2).also { viewHolder.binding.anniversaryPicture.getLocationInWindow(it) }
            onAnniversaryListener.onAnniversaryClicked(
                    item.id,
                    location[0],
                    location[1],
                    viewHolder.binding.anniversaryPicture.width
            )
        }
        // Both listeners are reassigned on every bind and capture the current item, so a recycled
        // row reports the id of the item it now shows.
        viewHolder.binding.anniversaryPhone.setOnClickListener {
            onAnniversaryListener.onContactAppClicked(item.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        return AnniversaryViewHolder(
                ItemAnniversaryBinding.bind(
                        inflater.inflate(
                                R.layout.item_anniversary,
                                parent,
                                false
                        )
                )
        )
    }

    inner class AnniversaryViewHolder(val binding: ItemAnniversaryBinding) :
            RecyclerView.ViewHolder(binding.root)

}
