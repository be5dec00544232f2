/*
 * View click handler bound to one Dialog, so a button inside a custom dialog layout can close the
 * dialog that holds it.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissViewListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissViewListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
