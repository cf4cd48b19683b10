/*
 * Shows calendars as rows with a name, a coloured circle and a check mark on the row whose id
 * equals selectedId. A row tap reports only that calendar's id. The adapter never changes
 * selectedId itself. Neither property notifies on assignment, so the caller must notify the
 * adapter before rows redraw.
 */
package app.ui.lists

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemCalendarBinding
import app.model.data.Calendar
import com.fenroza.manyversaries.R

class CalendarAdapter(private val onCalendarClickListener: CalendarSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var calendars: List<Calendar> = listOf()
    /**
     * -1 means nothing is selected, so no check mark shows unless a calendar has that id.
     */
    var selectedId = -1L

    interface CalendarSelectListener {
        fun onCalendarSelected(calendarId: Long)
    }

    override fun getItemCount(): Int {
        return calendars.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CalendarViewHolder.
        val viewHolder = holder as CalendarViewHolder
        val calendar = calendars[position]
        val context = viewHolder.binding.root.context

        // set calendar name
        viewHolder.binding.calendarName.text = calendar.name

        // show check mark for the selected calendar
        viewHolder.binding.calendarCheck.visibility =
                if(selectedId == calendar.id) View.VISIBLE else View.GONE

        // set calendar color
        // The background is mutated first, so this row's colour doesn't reach the other rows
        // through the constant state their drawables share.
        val circle = viewHolder.binding.calendarCircle.background.mutate() as GradientDrawable
        circle.setColor(calendar.color)

        // The lambda captures the calendar bound last to this row, so the id follows recycling.
        viewHolder.binding.calendarLayout.setOnClickListener {
            onCalendarClickListener.onCalendarSelected(calendar.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CalendarViewHolder(
                ItemCalendarBinding.bind(
                        inflater.inflate(R.layout.item_calendar, parent, false)
                )
        )
    }

    inner class CalendarViewHolder(val binding: ItemCalendarBinding) : RecyclerView.ViewHolder(binding.root)

}
