/*
 * Holds direct references to the views of the main activity's layout, so callers need no repeated
 * id lookups. A caller either calls inflate, which builds the view tree and passes it to bind, or
 * hands an already inflated root straight to bind. bind resolves each child by id once and passes
 * all of them to the constructor. The nested toolbar gets its own binding, built from the view
 * found under the toolbar id. The fields are final, so a binding stays tied to the one view tree
 * it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.fenroza.manyversaries.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding {
    public final FrameLayout root;
    public final ImageView adCancel;
    public final ConstraintLayout listLayout;
    public final AdView adView;
    public final RecyclerView anniversaryList;
    public final FloatingActionButton fab;
    public final ConstraintLayout permissionsLayout;
    public final Button permissionsButton;
    public final ConstraintLayout adLayout;
    public final TextView status;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView permissionsText;
    public final ToolbarBinding toolbarBinding;

    public ActivityMainBinding(FrameLayout root, ImageView adCancel, ConstraintLayout listLayout,
                       AdView adView, RecyclerView anniversaryList, FloatingActionButton fab,
                       ConstraintLayout permissionsLayout, Button permissionsButton, ConstraintLayout adLayout,
                       TextView status, Space topSpace, Space bottomSpace, TextView permissionsText,
                       ToolbarBinding toolbarBinding) {
        this.root = root;
        this.adCancel = adCancel;
        this.listLayout = listLayout;
        this.adView = adView;
        this.anniversaryList = anniversaryList;
        this.fab = fab;
        this.permissionsLayout = permissionsLayout;
        this.permissionsButton = permissionsButton;
        this.adLayout = adLayout;
        this.status = status;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.permissionsText = permissionsText;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout width and height
     * attributes produce no LayoutParams until some caller adds the view to a container.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * The root must be a FrameLayout or the cast throws ClassCastException. An id missing from the
     * tree gives a null field, since findViewById returns null for an unknown id.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.ad_cancel), rootView.findViewById(R.id.list_layout),
                rootView.findViewById(R.id.ad_view), rootView.findViewById(R.id.anniversary_list),
                rootView.findViewById(R.id.fab), rootView.findViewById(R.id.permissions_layout),
                rootView.findViewById(R.id.permissions_button),
                rootView.findViewById(R.id.ad_layout), rootView.findViewById(R.id.status),
                rootView.findViewById(R.id.top_space), rootView.findViewById(R.id.bottom_space),
                rootView.findViewById(R.id.permissions_text),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)));
    }
}
