/*
 * Passes the clicked dialog, the main activity, the login activity class and 200 to
 * DialogStringUtils.dismissAndStartActivity when a button is pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.common.text.helpers.DialogStringUtils;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class InstagramLoginDialogListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public InstagramLoginDialogListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        // Same body as the button, positive and retry login listeners; keep all four in step.
        DialogStringUtils.dismissAndStartActivity(activity, "this$0", dialog, activity, InstagramLoginActivity.class, 200);
    }
}
