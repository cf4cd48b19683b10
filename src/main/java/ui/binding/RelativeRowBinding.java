package ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a row with an icon on each side of a single text.
 */
public final class RelativeRowBinding {
    public final RelativeLayout root;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final RelativeLayout rowLayout;
    public final TextView text;

    public RelativeRowBinding(RelativeLayout root, ImageView iconLeft, ImageView iconRight,
                              RelativeLayout rowLayout, TextView text) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.rowLayout = rowLayout;
        this.text = text;
    }
}
