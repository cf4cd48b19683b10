package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with a title and four texts inside a frame layout.
 */
public final class ItemEventBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final FrameLayout frameLayout;
    /**
     * The four texts are told apart only by their number suffix.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    public ItemEventBinding(CardView cardView, TextView titleText, FrameLayout frameLayout,
                              TextView text1, TextView text2, TextView text3, TextView text4) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public CardView getRoot() { return cardView; }
    public TextView getEventDate() { return titleText; }
    public FrameLayout getEventCalendarLayout() { return frameLayout; }
    public TextView getEventValue() { return text1; }
    public TextView getEventValueMain() { return text2; }
    public TextView getEventTodayTomorrow() { return text3; }
    public TextView getEventCalendarDay() { return text4; }

    public static ItemEventBinding bind(View rootView) {
        return new ItemEventBinding((CardView) rootView, rootView.findViewById(R.id.event_date),
                rootView.findViewById(R.id.event_calendar_layout),
                rootView.findViewById(R.id.event_value),
                rootView.findViewById(R.id.event_value_main),
                rootView.findViewById(R.id.event_today_tomorrow),
                rootView.findViewById(R.id.event_calendar_day));
    }
}
