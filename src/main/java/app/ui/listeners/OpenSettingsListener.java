/*
 * Click handler that opens SettingActivity from the launcher activity and then asks AdHelper to
 * load an interstitial ad.
 */
package app.ui.listeners;

import app.ads.helper.AdHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.SettingActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public OpenSettingsListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // startActivity only queues the launch, so this ad call still runs on the launcher
        // activity before the new screen takes over.
        AdHelper.loadInterstitialAd(activity);
    }
}
