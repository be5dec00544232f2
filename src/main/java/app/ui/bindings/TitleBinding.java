/*
 * Holds a RelativeLayout root and a TextView as public final fields, set from the constructor's
 * first and third arguments.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleBinding {

    public final RelativeLayout root;

    public final TextView text;

    public TitleBinding(RelativeLayout rootView, ImageView icon,
                        TextView text) {
        this.root = rootView;
        this.text = text;
    }

}
