/*
 * Closes the dialog that received the click and does nothing more.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissWithFlagListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance; the listener keeps no fields, so reuse is harmless.
     */
    public static final DismissWithFlagListener INSTANCE = new DismissWithFlagListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
