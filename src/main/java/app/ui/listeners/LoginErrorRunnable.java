/*
 * Runnable that reports a failed load. It closes the progress dialog and, if the activity is still
 * alive, prints the error, shows a toast and opens an alert whose positive button leads to login
 * and whose negative button just dismisses.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.common.text.helpers.DialogStringUtils;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class LoginErrorRunnable implements Runnable {
    public final MainLauncherActivity activity;
    public final Exception error;

    public LoginErrorRunnable(MainLauncherActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        MainLauncherActivity activity = this.activity;
        Exception error = this.error;
        // Dismissed before the finishing check, so the progress dialog closes even when no further
        // UI is shown.
        activity.getProgressDialog().dismiss();
        if (!activity.isFinishing()) {
            error.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.somthing), Toast.LENGTH_SHORT).show();
            String message = "response1122334455 exe 1:   " + error.getLocalizedMessage();
            System.out.println(message);
            // The second dismiss is guarded, so a failure here cannot stop the alert from being
            // built.
            try {
                activity.getProgressDialog().dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            AlertDialog alertDialog = DialogStringUtils.createAlertDialog(activity);
            // dialogTitleAndMessage receives the alert and three string resources, and its return
            // value becomes the positive button's label.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, DialogStringUtils.dialogTitleAndMessage(activity, R.string.logininsta, alertDialog, R.string.urlisprivate, R.string.logininsta), new LoginRedirectListenerB(activity));
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel), DismissDialogListener.instance);
            alertDialog.show();
        }
    }
}
