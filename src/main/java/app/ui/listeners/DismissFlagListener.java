/*
 * Dialog button listener whose only action is to dismiss the dialog it belongs to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissFlagListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so this single instance can be reused by any dialog.
     */
    public static final DismissFlagListener INSTANCE = new DismissFlagListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
