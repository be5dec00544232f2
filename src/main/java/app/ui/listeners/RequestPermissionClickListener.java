/*
 * Dialog button listener that asks the system for the single permission named by the activity,
 * using the activity's request code.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class RequestPermissionClickListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public RequestPermissionClickListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        // The outcome arrives later in the activity's onRequestPermissionsResult, tagged with
        // permissionRequestCode, not here.
        ActivityCompat.requestPermissions(activity, new String[]{activity.permission}, activity.permissionRequestCode);
    }
}
