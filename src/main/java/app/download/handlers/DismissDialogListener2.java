/*
 * Stateless dialog button listener that only dismisses its dialog; with no fields, the shared
 * INSTANCE can serve every caller.
 */
package app.download.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
