/*
 * Stateless dialog button listener that dismisses the clicked dialog; the static INSTANCE lets
 * callers share it.
 */
package app.download.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener3 INSTANCE = new DismissDialogListener3();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
