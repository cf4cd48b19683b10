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

/**
 * View holder for the home screen. It keeps both a content layout and an empty layout, so callers
 * can switch between them without searching the view tree again.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final AdView adView;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final ConstraintLayout emptyLayout;
    public final Button button;
    public final ConstraintLayout bannerLayout;
    public final TextView titleText;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView subtitleText;
    public final ToolbarBinding toolbarBinding;

    /**
     * The fourteen parameters are assigned strictly by position; swapping two of the same type,
     * such as the spaces or text views, compiles but binds the wrong view.
     */
    public ActivityMainBinding(FrameLayout root, ImageView imageView, ConstraintLayout contentLayout,
                       AdView adView, RecyclerView recyclerView, FloatingActionButton fab,
                       ConstraintLayout emptyLayout, Button button, ConstraintLayout bannerLayout,
                       TextView titleText, Space topSpace, Space bottomSpace, TextView subtitleText,
                       ToolbarBinding toolbarBinding) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.adView = adView;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.emptyLayout = emptyLayout;
        this.button = button;
        this.bannerLayout = bannerLayout;
        this.titleText = titleText;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.subtitleText = subtitleText;
        this.toolbarBinding = toolbarBinding;
    }

    public ImageView getAdCancel() { return imageView; }
    public ConstraintLayout getListLayout() { return contentLayout; }
    public RecyclerView getAnniversaryList() { return recyclerView; }
    public ConstraintLayout getPermissionsLayout() { return emptyLayout; }
    public Button getPermissionsButton() { return button; }
    public ConstraintLayout getAdLayout() { return bannerLayout; }
    public TextView getStatus() { return titleText; }
    public ToolbarBinding getToolbar() { return toolbarBinding; }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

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
