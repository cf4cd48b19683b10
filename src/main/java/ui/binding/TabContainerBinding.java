package ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View holder for a tabbed screen; the nested item and toolbar bindings are kept as their own
 * holder objects rather than flattened into this class.
 */
public final class TabContainerBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public final ItemBinding itemBinding;
    public final LinearLayout container;
    public final TabLayout tabLayout;
    public final ToolbarBinding toolbarBinding;
    public final ViewPager viewPager;

    public TabContainerBinding(FrameLayout root, ImageView imageView, ItemBinding itemBinding,
                               LinearLayout container, TabLayout tabLayout, ToolbarBinding toolbarBinding,
                               ViewPager viewPager) {
        this.root = root;
        this.imageView = imageView;
        this.itemBinding = itemBinding;
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }
}
