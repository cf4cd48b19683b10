package ui.binding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Item view holder, also reused inside the tab container binding.
 */
public final class ItemBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final Space topSpace;
    public final Space bottomSpace;

    public ItemBinding(ConstraintLayout root, TextView titleText, TextView subtitleText,
                       ImageView imageOne, ImageView imageTwo, Space topSpace, Space bottomSpace) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }
}
