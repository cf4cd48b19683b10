/*
 * Holds typed references to the views of the contact screen layout. inflate builds the layout
 * without a parent and hands its root to bind. bind looks up each view by id and wraps the header
 * and the toolbar in their own bindings. The root view must be a FrameLayout, or the cast in bind
 * throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenroza.manyversaries.R;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ActivityContactBinding {
    public final FrameLayout root;
    public final ImageView contactFloatingPicture;
    public final ItemBinding contactHeader;
    public final LinearLayout contactLayout;
    public final TabLayout contactTabs;
    public final ToolbarBinding toolbarBinding;
    public final ViewPager viewPager;

    public ActivityContactBinding(FrameLayout root, ImageView contactFloatingPicture, ItemBinding contactHeader,
                               LinearLayout contactLayout, TabLayout contactTabs, ToolbarBinding toolbarBinding,
                               ViewPager viewPager) {
        this.root = root;
        this.contactFloatingPicture = contactFloatingPicture;
        this.contactHeader = contactHeader;
        this.contactLayout = contactLayout;
        this.contactTabs = contactTabs;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is not attached anywhere, so the caller adds it
        // itself, for example through setContentView.
        return bind(inflater.inflate(R.layout.activity_contact, null, false));
    }

    /**
     * findViewById returns null for an id that is not in the layout, so the matching field would
     * hold null.
     */
    public static ActivityContactBinding bind(View rootView) {
        return new ActivityContactBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.contact_floating_picture),
                ItemBinding.bind(rootView.findViewById(R.id.contact_header)),
                rootView.findViewById(R.id.contact_layout),
                rootView.findViewById(R.id.contact_tabs),
                ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.view_pager));
    }
}
