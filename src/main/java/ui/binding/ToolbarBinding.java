package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Both fields may refer to the same toolbar instance, as bind does.
 */
public final class ToolbarBinding {
    public final Toolbar toolbar;
    public final Toolbar navToolbar;

    public ToolbarBinding(Toolbar toolbar, Toolbar navToolbar) {
        this.toolbar = toolbar;
        this.navToolbar = navToolbar;
    }

    // The root view is itself the toolbar, so both fields refer to it.
    public static ToolbarBinding bind(View rootView) {
        // Throws ClassCastException if the root view is not a Toolbar.
        Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding(toolbar, toolbar);
    }
}
