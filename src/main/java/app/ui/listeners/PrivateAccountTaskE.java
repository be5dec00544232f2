/*
 * Runnable that ends a waiting state on the launcher activity and, if the activity is still alive,
 * shows a dialog about a private URL. DialogStringUtils builds the dialog and, from the string
 * ids, returns the positive button's label. The positive button goes to
 * InstagramLoginButtonListener, and the negative "cancel" button only dismisses through
 * DismissOnlyListener. It touches dialogs, so it has to run on the main thread.
 */
package app.ui.listeners;

import android.app.AlertDialog;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

import app.common.text.helpers.DialogStringUtils;

public final class PrivateAccountTaskE implements Runnable {
    public final MainLauncherActivity activity;

    public PrivateAccountTaskE(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainLauncherActivity activity = this.activity;
        activity.getProgressDialog().dismiss();
        // The progress dialog is closed before this check, so it goes away even when no new dialog
        // is shown; showing a dialog on a finishing activity can fail with a window error.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = DialogStringUtils.createAlertDialog(activity);
        dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                DialogStringUtils.dialogTitleAndMessage(
                        activity,
                        R.string.logininsta,
                        dialog,
                        R.string.urlisprivate,
                        R.string.logininsta
                ),
                new InstagramLoginButtonListener(activity)
        );
        dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                activity.getString(R.string.cancel),
                DismissOnlyListener.instance
        );
        dialog.show();
    }
}
