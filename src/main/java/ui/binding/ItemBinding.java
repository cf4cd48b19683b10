package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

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

    public TextView getContactName() { return titleText; }
    public TextView getContactDateOfBirth() { return subtitleText; }
    public ImageView getContactPicture() { return imageOne; }
    public ImageView getContactPhone() { return imageTwo; }

    public static ItemBinding bind(View rootView) {
        return new ItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.contact_name),
                rootView.findViewById(R.id.contact_date_of_birth),
                rootView.findViewById(R.id.contact_picture),
                rootView.findViewById(R.id.contact_phone), rootView.findViewById(R.id.top_space),
                rootView.findViewById(R.id.bottom_space));
    }
}
