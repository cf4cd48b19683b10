package ui.binding;

import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Like the recycler content binding but with a ConstraintLayout root and no toolbar binding.
 */
public final class RecyclerSpacerBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Space topSpace;
    public final Space bottomSpace;

    public RecyclerSpacerBinding(ConstraintLayout root, RecyclerView recyclerView, Space topSpace,
                                 Space bottomSpace) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }
}
