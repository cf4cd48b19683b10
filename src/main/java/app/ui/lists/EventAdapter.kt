/*
 * Lists one contact's events, with formatting that depends on the tab type fixed at construction.
 * The Anniversaries tab shows the plain date and a today or tomorrow label. Unless anonymous, it
 * also shows a calendar button that hands the whole event to the listener. Other tabs wrap the
 * date in the today_date string and hide both extras. Events are replaced only through setEvents,
 * which redraws every row.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemEventBinding
import app.model.data.Anniversary
import app.contacts.ui.ContactFragment
import app.util.AppUtil
import com.fenroza.manyversaries.R
import androidx.appcompat.widget.TooltipCompat
import org.threeten.bp.format.DateTimeFormatter

class EventAdapter(private val tabType: ContactFragment.TabType,
                   private val isAnonymous: Boolean,
                   private val onCalendarClickListener: EventClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Private so that setEvents, which also notifies, is the only way to replace the list.
     */
    private var events = emptyList<Anniversary>()

    interface EventClickListener {
        fun onAddToCalendar(event: Anniversary)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EventViewHolder
        val event = events[position]

        val context = viewHolder.binding.root.context
        // Tabs other than Anniversaries put the formatted date into the today_date string
        // resource.
        viewHolder.binding.eventDate.text = if (tabType == ContactFragment.TabType.Anniversaries)
            AppUtil.formatDate(event.date) else
            context.getString(R.string.today_date, AppUtil.formatDate(event.date))

        // Both branches format the same plural string, such as "1,000" for quantity 1000. They
        // differ only in which view shows it, and the other view is hidden.
        if (event.main) {
            viewHolder.binding.eventValue.visibility = View.GONE
            viewHolder.binding.eventValueMain.visibility = View.VISIBLE

            // use main value of event
            viewHolder.binding.eventValueMain.text = context.resources.getQuantityString(
                    event.type.labelRes,
                    event.value.toInt(),
                    String.format("%,d", event.value)
            )
        } else {
            viewHolder.binding.eventValue.visibility = View.VISIBLE
            viewHolder.binding.eventValueMain.visibility = View.GONE

            viewHolder.binding.eventValue.text = context.resources.getQuantityString(
                    event.type.labelRes,
                    event.value.toInt(),
                    String.format("%,d", event.value)
            )
        }

        // set info if today or tomorrow
        if (tabType == ContactFragment.TabType.Anniversaries &&
                (event.isToday || event.isTomorrow)) {
            viewHolder.binding.eventTodayTomorrow.visibility = View.VISIBLE
            viewHolder.binding.eventTodayTomorrow.text = context.getString(if (event.isToday) R.string.today else R.string.tomorrow)
        } else {
            viewHolder.binding.eventTodayTomorrow.visibility = View.GONE
        }

        // set calendar button
        if (tabType == ContactFragment.TabType.Anniversaries && !isAnonymous) {
            viewHolder.binding.eventCalendarLayout.visibility = View.VISIBLE
            // Pattern "d" gives the unpadded day of month, for example "5" for the fifth, drawn on
            // the calendar button.
            viewHolder.binding.eventCalendarDay.text = event.date.format(DateTimeFormatter.ofPattern("d"))

            // label for the calendar button
            TooltipCompat.setTooltipText(viewHolder.binding.eventCalendarLayout, context.getString(R.string.add_to_calendar_action))

            // set click listener for calendar button
            viewHolder.binding.eventCalendarLayout.setOnClickListener {
                // The listener is set only when the button is visible; in the other branch the
                // layout is GONE and receives no taps.
                onCalendarClickListener.onAddToCalendar(event)
            }
        } else {
            viewHolder.binding.eventCalendarLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return EventViewHolder(
                ItemEventBinding.bind(
                        inflater.inflate(
                                R.layout.item_event, parent, false
                        )
                )
        )
    }

    fun setEvents(value: List<Anniversary>) {
        this.events = value
        // No diff is computed, so every row rebinds without item animations.
        notifyDataSetChanged()
    }

    inner class EventViewHolder(internal val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root)

}
