/*
 * Wraps the contact fragment's layout, which holds a list of events between two spacers. inflate
 * builds the views and bind looks up each child by id once.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.fenroza.manyversaries.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentContactBinding {
    public final ConstraintLayout root;
    public final RecyclerView eventList;
    public final Space topSpace;
    public final Space bottomSpace;

    public FragmentContactBinding(ConstraintLayout root, RecyclerView eventList, Space topSpace,
                                 Space bottomSpace) {
        this.root = root;
        this.eventList = eventList;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
    }

    /**
     * Inflates against the parent so the root gets LayoutParams from it, but attaches only when
     * asked. With attachToParent true the parent must not be null, because addView is called on it
     * directly.
     */
    public static FragmentContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    public static FragmentContactBinding bind(View rootView) {
        // The cast throws unless the layout's top view is a ConstraintLayout.
        return new FragmentContactBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.event_list), rootView.findViewById(R.id.top_space),
                rootView.findViewById(R.id.bottom_space));
    }
}
