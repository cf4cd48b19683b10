/*
 * Binds one event row of a contact's anniversaries: a card with a date text, two value texts, a
 * today-or-tomorrow text and a frame holding a calendar day text. There is no inflate method here,
 * so bind always takes a row that is already inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.cardview.widget.CardView;

public final class ItemEventBinding {
    public final CardView cardView;
    public final TextView eventDate;
    public final FrameLayout eventCalendarLayout;
    public final TextView eventValue;
    public final TextView eventValueMain;
    public final TextView eventTodayTomorrow;
    public final TextView eventCalendarDay;

    public ItemEventBinding(CardView cardView, TextView eventDate, FrameLayout eventCalendarLayout,
                              TextView eventValue, TextView eventValueMain, TextView eventTodayTomorrow, TextView eventCalendarDay) {
        this.cardView = cardView;
        this.eventDate = eventDate;
        this.eventCalendarLayout = eventCalendarLayout;
        this.eventValue = eventValue;
        this.eventValueMain = eventValueMain;
        this.eventTodayTomorrow = eventTodayTomorrow;
        this.eventCalendarDay = eventCalendarDay;
    }

    public CardView getRoot() { return cardView; }

    /**
     * In CalendarTest the text of eventValueMain, such as "10,000 days", picks the row.
     * eventCalendarLayout is the view tapped to add that anniversary to a calendar.
     */
    public static ItemEventBinding bind(View rootView) {
        return new ItemEventBinding((CardView) rootView, rootView.findViewById(R.id.event_date),
                rootView.findViewById(R.id.event_calendar_layout),
                rootView.findViewById(R.id.event_value),
                rootView.findViewById(R.id.event_value_main),
                rootView.findViewById(R.id.event_today_tomorrow),
                rootView.findViewById(R.id.event_calendar_day));
    }
}
