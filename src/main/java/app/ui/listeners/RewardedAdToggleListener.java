/*
 * Handles taps on the auto-mode switch. Turning it off disables auto mode at once. Turning it on
 * while adStatus is "nnn" asks for confirmation in a dialog whose buttons go to
 * ConfirmSettingListener and CancelCheckboxListener. Otherwise the switch is kept on and auto mode
 * is enabled directly.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class RewardedAdToggleListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public RewardedAdToggleListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainLauncherActivity activity = this.activity;
        if (!activity.getAutoSwitch().isChecked()) {
            activity.getAutoSwitch().setChecked(false);
            activity.disableAutoMode();
        } else if (Intrinsics.areEqual(activity.adStatus, "nnn")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String message = activity.getString(R.string.doyouseead);
            builder.setMessage(message);
            // Not cancelable, so Back or an outside tap cannot close it without a button choice.
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getString(R.string.watchad), new ConfirmSettingListener(activity));
            builder.setNegativeButton(activity.getString(R.string.cancel), new CancelCheckboxListener(activity));
            AlertDialog dialog = builder.create();
            dialog.setTitle(activity.getString(R.string.enabAuto));
            dialog.show();
        } else {
            activity.getAutoSwitch().setChecked(true);
            if (activity.getAutoSwitch().isChecked()) {
                Log.e("loged", "testing checked!");
                activity.enableAutoMode();
            } else {
                Log.e("loged", "testing unchecked!");
                activity.disableAutoMode();
            }
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }
}
