/*
 * Holds direct references to the views of one contact row layout, so callers can fill in the name,
 * date, picture and phone views without repeated lookups. The static bind method resolves each
 * child of an already inflated root by id and passes them to the constructor; nothing is inflated
 * here, so the caller supplies the view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding {
    public final ConstraintLayout root;
    public final TextView contactName;
    public final TextView contactDateOfBirth;
    public final ImageView contactPicture;
    public final ImageView contactPhone;
    public final Space topSpace;
    public final Space bottomSpace;

    public ItemBinding(ConstraintLayout root, TextView contactName, TextView contactDateOfBirth,
                       ImageView contactPicture, ImageView contactPhone, Space topSpace, Space bottomSpace) {
        this.root = root;
        this.contactName = contactName;
        this.contactDateOfBirth = contactDateOfBirth;
        this.contactPicture = contactPicture;
        this.contactPhone = contactPhone;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    /**
     * The root must itself be a ConstraintLayout or the cast throws ClassCastException; an id not
     * found under it gives a null field rather than an error, since findViewById returns null.
     */
    public static ItemBinding bind(View rootView) {
        return new ItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.contact_name),
                rootView.findViewById(R.id.contact_date_of_birth),
                rootView.findViewById(R.id.contact_picture),
                rootView.findViewById(R.id.contact_phone), rootView.findViewById(R.id.top_space),
                rootView.findViewById(R.id.bottom_space));
    }
}
