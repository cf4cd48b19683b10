/*
 * Keeps the views of one anniversary row: a card holding several text views and two image views.
 * With these, code that fills a row does not search it again. Unlike the screen bindings it has no
 * inflate method, so it only wraps a view that already exists. Its root is the card itself, which
 * getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemAnniversaryBinding {
    public final CardView cardView;
    public final TextView anniversaryName;
    public final ConstraintLayout anniversaryLayout;
    public final TextView anniversaryDate;
    public final TextView anniversaryValue;
    public final ImageView anniversaryPicture;
    public final ImageView anniversaryPhone;
    public final TextView anniversaryMainValue;
    public final TextView anniversaryTodayTomorrow;

    public ItemAnniversaryBinding(CardView cardView, TextView anniversaryName, ConstraintLayout anniversaryLayout,
                           TextView anniversaryDate, TextView anniversaryValue, ImageView anniversaryPicture,
                           ImageView anniversaryPhone, TextView anniversaryMainValue, TextView anniversaryTodayTomorrow) {
        this.cardView = cardView;
        this.anniversaryName = anniversaryName;
        this.anniversaryLayout = anniversaryLayout;
        this.anniversaryDate = anniversaryDate;
        this.anniversaryValue = anniversaryValue;
        this.anniversaryPicture = anniversaryPicture;
        this.anniversaryPhone = anniversaryPhone;
        this.anniversaryMainValue = anniversaryMainValue;
        this.anniversaryTodayTomorrow = anniversaryTodayTomorrow;
    }

    public CardView getRoot() { return cardView; }

    /**
     * Expects the card itself as rootView; passing the inner anniversary_layout instead fails the
     * CardView cast. Each child is found beneath the card by id, and an id absent from the row
     * leaves that field null.
     */
    public static ItemAnniversaryBinding bind(View rootView) {
        return new ItemAnniversaryBinding((CardView) rootView,
                rootView.findViewById(R.id.anniversary_name),
                rootView.findViewById(R.id.anniversary_layout),
                rootView.findViewById(R.id.anniversary_date),
                rootView.findViewById(R.id.anniversary_value),
                rootView.findViewById(R.id.anniversary_picture),
                rootView.findViewById(R.id.anniversary_phone),
                rootView.findViewById(R.id.anniversary_main_value),
                rootView.findViewById(R.id.anniversary_today_tomorrow));
    }
}
