/*
 * Opens StatusSaverActivity with the extra "frag" set to "status", then asks AdHelper to load an
 * interstitial ad for the same activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.helper.AdHelper;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.StatusSaverActivity;

public final class OpenStatusClickListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public OpenStatusClickListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        String fragmentName = "status";
        Intent intent = new Intent(activity, StatusSaverActivity.class);
        intent.putExtra("frag", fragmentName);
        activity.startActivity(intent);
        // The ad is requested after startActivity, so launching the screen never waits on the ad
        // load.
        AdHelper.loadInterstitialAd(activity);
    }
}
