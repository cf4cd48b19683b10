package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for one card item. The card view itself is the first field, in place of a separate
 * root field.
 */
public final class ItemAnniversaryBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView textThree;
    public final TextView textFour;

    /**
     * Text and image parameters of the same type sit next to each other, so their order must match
     * the caller's argument order exactly.
     */
    public ItemAnniversaryBinding(CardView cardView, TextView titleText, ConstraintLayout contentLayout,
                           TextView textOne, TextView textTwo, ImageView imageOne,
                           ImageView imageTwo, TextView textThree, TextView textFour) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public CardView getRoot() { return cardView; }
    public TextView getAnniversaryName() { return titleText; }
    public ConstraintLayout getAnniversaryLayout() { return contentLayout; }
    public TextView getAnniversaryDate() { return textOne; }
    public TextView getAnniversaryValue() { return textTwo; }
    public ImageView getAnniversaryPicture() { return imageOne; }
    public ImageView getAnniversaryPhone() { return imageTwo; }
    public TextView getAnniversaryMainValue() { return textThree; }
    public TextView getAnniversaryTodayTomorrow() { return textFour; }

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
