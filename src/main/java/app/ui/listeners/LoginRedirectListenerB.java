/*
 * Dialog-button handler that passes the clicked dialog, the launcher activity,
 * InstagramLoginActivity and the value 200 to DialogStringUtils.dismissAndStartActivity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;

import app.common.text.helpers.DialogStringUtils;

public final class LoginRedirectListenerB implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public LoginRedirectListenerB(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity is passed twice, once beside the "this$0" label and once as a plain
        // argument; both must stay the same instance.
        DialogStringUtils.dismissAndStartActivity(
                activity,
                "this$0",
                dialog,
                activity,
                InstagramLoginActivity.class,
                200
        );
    }
}
