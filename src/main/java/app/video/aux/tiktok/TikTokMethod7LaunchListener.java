/*
 * Click handler that closes a dialog, ends the current request and opens the
 * TikTokDownloadCloudBypassWebview_method_7 activity, passing the video URL in the "myvidurl"
 * extra.
 */
package app.video.aux.tiktok;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melterio.webpostegro.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

public final class TikTokMethod7LaunchListener implements View.OnClickListener {
    public final Dialog dialog;

    public final String url;

    public TikTokMethod7LaunchListener(Dialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        System.out.println("wojfdjhfdjh myfgsdyfsfus=" + this.url);
        // The request is marked finished before the launch, so the activity carries on alone.
        DownloadVideosMain.finishRequest();
        Intent intent = new Intent(DownloadVideosMain.context, TikTokDownloadCloudBypassWebview_method_7.class);
        intent.putExtra("myvidurl", this.url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DownloadVideosMain.context.startActivity(intent);
    }
}
