/*
 * Binds one calendar row under a RelativeLayout root. The row has a circle whose background colour
 * marks the calendar, a check image shown for the chosen calendar, the name text and an inner
 * layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

public final class ItemCalendarBinding {
    public final RelativeLayout root;
    public final ImageView calendarCircle;
    public final ImageView calendarCheck;
    public final RelativeLayout calendarLayout;
    public final TextView calendarName;

    public ItemCalendarBinding(RelativeLayout root, ImageView calendarCircle, ImageView calendarCheck,
                              RelativeLayout calendarLayout, TextView calendarName) {
        this.root = root;
        this.calendarCircle = calendarCircle;
        this.calendarCheck = calendarCheck;
        this.calendarLayout = calendarLayout;
        this.calendarName = calendarName;
    }

    /**
     * calendar_layout is looked up separately from the root. It is the view that CalendarTest
     * clicks to choose a calendar, and the check and circle are the views that test reads
     * afterwards.
     */
    public static ItemCalendarBinding bind(View rootView) {
        return new ItemCalendarBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.calendar_circle),
                rootView.findViewById(R.id.calendar_check),
                rootView.findViewById(R.id.calendar_layout),
                rootView.findViewById(R.id.calendar_name));
    }
}
