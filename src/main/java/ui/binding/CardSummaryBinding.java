package ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with a title and four texts inside a frame layout.
 */
public final class CardSummaryBinding {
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

    public CardSummaryBinding(CardView cardView, TextView titleText, FrameLayout frameLayout,
                              TextView text1, TextView text2, TextView text3, TextView text4) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
