/*
 * Click handler that opens the AllSupportedApps screen from the launcher activity and then asks
 * AdHelper to load an interstitial ad.
 */
package app.ui.listeners;

import app.ads.helper.AdHelper;

import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.activities.AllSupportedApps;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class OpenAppsListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public OpenAppsListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainLauncherActivity activity = this.activity;
        Intent intent = new Intent(activity, AllSupportedApps.class);
        activity.startActivity(intent);
        // startActivity only queues the launch, so this ad call still runs on the launcher
        // activity before the new screen takes over.
        AdHelper.loadInterstitialAd(activity);
    }
}
