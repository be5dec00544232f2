/*
 * Runnable that passes the R.string.somthing resource to DialogStringUtils.showStringResource,
 * using DownloadVideosMain.context for both context arguments; the task argument is ignored.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;

import android.content.Context;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.webservices.DownloadVideosMain;
import com.melterio.webpostegro.webservices.FbVideoDownloader;

public class FbErrorMessageRunnable implements Runnable {
    public FbErrorMessageRunnable(FbVideoDownloader.FetchTask task) {}

    @Override
    public void run() {
        Context context = DownloadVideosMain.context;
        DialogStringUtils.showStringResource(context, R.string.somthing, context);
    }
}
