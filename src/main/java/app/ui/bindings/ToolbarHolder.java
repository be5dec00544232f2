/*
 * Wraps a MaterialToolbar in one public final field, taken from the second constructor argument.
 */
package app.ui.bindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarHolder {

    public final MaterialToolbar toolbar;

    public ToolbarHolder(MaterialToolbar rootView, MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

}
