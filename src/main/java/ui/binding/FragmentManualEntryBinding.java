/*
 * Wraps the manual entry fragment's layout, giving a title text, a date picker and a card view
 * without further id lookups. inflate builds the view tree and bind collects the children under
 * its ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentManualEntryBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final DatePicker datePicker;
    public final CardView cardView;

    public FragmentManualEntryBinding(ConstraintLayout root, TextView titleText,
                             DatePicker datePicker, CardView cardView) {
        this.root = root;
        this.titleText = titleText;
        this.datePicker = datePicker;
        this.cardView = cardView;
    }

    public static FragmentManualEntryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets its LayoutParams apply to the root, while the false argument
        // defers adding the view. The flag then adds the view here; a null parent with the flag
        // set throws NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_manual_entry, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static FragmentManualEntryBinding bind(View rootView) {
        return new FragmentManualEntryBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.date_picker),
                rootView.findViewById(R.id.card_view));
    }
}
