/*
 * Runnable that closes the progress dialog and, unless the activity is finishing, shows an alert.
 * Its positive button goes to LoginRedirectListenerC and its negative button uses the shared
 * CancelDialogListener.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.text.helpers.DialogStringUtils;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class PrivateAccountDialogRunnable implements Runnable {
    public final MainLauncherActivity activity;

    public PrivateAccountDialogRunnable(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainLauncherActivity activity = this.activity;
        // Runs before the finishing check, so the progress dialog is closed in every case.
        activity.getProgressDialog().dismiss();
        // A finishing activity gets no new alert, since its window is going away.
        if (!activity.isFinishing()) {
            AlertDialog alertDialog = DialogStringUtils.createAlertDialog(activity);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, DialogStringUtils.dialogTitleAndMessage(activity, R.string.logininsta, alertDialog, R.string.urlisprivate, R.string.logininsta), new LoginRedirectListenerC(activity));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), CancelDialogListener.instance);
            alertDialog.show();
        }
    }
}
