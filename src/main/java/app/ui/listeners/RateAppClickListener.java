/*
 * Sends the user to this app's store listing, first through a market link and, if nothing can open
 * that, through the Play Store web page.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melterio.webpostegro.activities.SplashActivity;

public class RateAppClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public RateAppClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The package name is read from a static field on the activity class, so both URLs
            // point at the same listing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SplashActivity.appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // ActivityNotFoundException means no installed app handles the market scheme, so the
            // https URL is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + SplashActivity.appPackageName)));
        }
    }
}
