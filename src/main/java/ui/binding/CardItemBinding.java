package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for one card item. The card view itself is the first field, in place of a separate
 * root field.
 */
public final class CardItemBinding {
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
    public CardItemBinding(CardView cardView, TextView titleText, ConstraintLayout contentLayout,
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
}
