package ui.binding;

import android.widget.DatePicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a date picker inside a card together with its title; all fields are final and set once.
 */
public final class DatePickerBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final DatePicker datePicker;
    public final CardView cardView;

    public DatePickerBinding(ConstraintLayout root, TextView titleText,
                             DatePicker datePicker, CardView cardView) {
        this.root = root;
        this.titleText = titleText;
        this.datePicker = datePicker;
        this.cardView = cardView;
    }
}
