/*
 * Positive-button handler for the auto-switch setting: it turns the switch on, tells the activity
 * the setting was confirmed, then asks AdHelper to load a rewarded ad.
 */
package app.ui.listeners;

import app.ads.helper.AdHelper;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class ConfirmSettingListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;

    public ConfirmSettingListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        // Checked before onSettingConfirmed runs, so that method already sees the switch on.
        activity.getAutoSwitch().setChecked(true);
        activity.onSettingConfirmed();
        AdHelper.loadRewardedAd(activity);
    }
}
