/*
 * Shared, stateless dialog-button handler that only closes the dialog; dismiss() does not fire the
 * dialog's OnCancelListener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyListener instance = new DismissOnlyListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
