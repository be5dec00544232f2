/*
 * Shared, stateless dialog-button handler that only closes the dialog; dismiss() does not fire the
 * dialog's OnCancelListener.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
