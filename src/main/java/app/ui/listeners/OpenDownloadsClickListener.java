/*
 * Opens StatusSaverActivity with the string extra "frag" set to "download". The status button does
 * the same with "status" and also loads an interstitial ad.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.StatusSaverActivity;

public final class OpenDownloadsClickListener implements View.OnClickListener {
    public final MainLauncherActivity activity;

    public OpenDownloadsClickListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        String fragmentName = "download";
        // The clicked view is ignored; the activity captured at construction is the context.
        Intent intent = new Intent(activity, StatusSaverActivity.class);
        intent.putExtra("frag", fragmentName);
        activity.startActivity(intent);
    }
}
