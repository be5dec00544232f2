/*
 * Dialog button listener that closes the dialog and then finishes the main activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public FinishActivityClickListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // Dismissing before finish leaves no dialog attached to a window that is going away.
        dialog.dismiss();
        activity.finish();
    }
}
