package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

/**
 * View holder for a row with an icon on each side of a single text.
 */
public final class ItemCalendarBinding {
    public final RelativeLayout root;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final RelativeLayout rowLayout;
    public final TextView text;

    public ItemCalendarBinding(RelativeLayout root, ImageView iconLeft, ImageView iconRight,
                              RelativeLayout rowLayout, TextView text) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.rowLayout = rowLayout;
        this.text = text;
    }

    public ImageView getCalendarCircle() { return iconLeft; }
    public ImageView getCalendarCheck() { return iconRight; }
    public RelativeLayout getCalendarLayout() { return rowLayout; }
    public TextView getCalendarName() { return text; }

    public static ItemCalendarBinding bind(View rootView) {
        return new ItemCalendarBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.calendar_circle),
                rootView.findViewById(R.id.calendar_check),
                rootView.findViewById(R.id.calendar_layout),
                rootView.findViewById(R.id.calendar_name));
    }
}
