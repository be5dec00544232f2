/*
 * Holds a LinearLayout root, an AppCompatImageView icon and a ToolbarHolder as public final
 * fields, set once by the constructor.
 */
package app.ui.bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class HeaderBinding {

    public final LinearLayout root;

    public final AppCompatImageView icon;

    public final ToolbarHolder toolbar;

    /**
     * Each argument is stored as given, with no null check.
     */
    public HeaderBinding(LinearLayout rootView, AppCompatImageView icon, TextView text, ToolbarHolder toolbar) {
        this.root = rootView;
        this.icon = icon;
        this.toolbar = toolbar;
    }

}
