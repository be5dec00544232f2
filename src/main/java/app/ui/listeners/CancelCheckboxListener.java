/*
 * Negative-button handler for the dialog that asks to turn on the auto switch: it cancels the
 * dialog and leaves the switch unchecked.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class CancelCheckboxListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public CancelCheckboxListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        // cancel() rather than dismiss(), so any OnCancelListener on the dialog also runs before
        // it closes.
        dialog.cancel();
        if (activity.getAutoSwitch().isChecked()) {
            activity.getAutoSwitch().setChecked(false);
        }
    }
}
