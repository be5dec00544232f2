/*
 * Click handler that opens GalleryActivity from the launcher activity and then asks AdHelper to
 * load an interstitial ad.
 */
package app.ui.listeners;

import app.ads.helper.AdHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.activities.GalleryActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class OpenGalleryListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public OpenGalleryListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, GalleryActivity.class));
        // startActivity only queues the launch, so this ad call still runs on the launcher
        // activity before the new screen takes over.
        AdHelper.loadInterstitialAd(activity);
    }
}
