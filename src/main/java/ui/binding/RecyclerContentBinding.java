/*
 * Wraps a screen made of a toolbar, a RecyclerView and two spacers, giving callers typed fields in
 * place of id lookups. inflate builds the view tree and hands it to bind, which looks up each
 * child and delegates the toolbar to ToolbarBinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.fenroza.manyversaries.R;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContentBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Space topSpace;
    public final Space bottomSpace;
    public final ToolbarBinding toolbarBinding;

    public RecyclerContentBinding(LinearLayout root, RecyclerView recyclerView, Space topSpace,
                                  Space bottomSpace, ToolbarBinding toolbarBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.toolbarBinding = toolbarBinding;
    }

    public static RecyclerContentBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root's own layout parameters are not resolved
        // here; the caller attaches root, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_calendar, null, false));
    }

    public static RecyclerContentBinding bind(View rootView) {
        // The toolbar child must be a Toolbar, since ToolbarBinding.bind casts it; a missing
        // toolbar id passes null, which casts to null fields.
        return new RecyclerContentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.top_space),
                rootView.findViewById(R.id.bottom_space),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)));
    }
}
