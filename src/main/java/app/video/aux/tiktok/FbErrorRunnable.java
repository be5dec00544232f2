/*
 * Runnable with the same body as FbErrorMessageRunnable: it hands R.string.somthing to
 * DialogStringUtils.showStringResource with DownloadVideosMain.context twice.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;

import android.content.Context;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.webservices.DownloadVideosMain;
import com.melterio.webpostegro.webservices.FbVideoDownloader;

public class FbErrorRunnable implements Runnable {
    public FbErrorRunnable(FbVideoDownloader.FetchTask task) {}

    @Override
    public void run() {
        Context context = DownloadVideosMain.context;
        DialogStringUtils.showStringResource(context, R.string.somthing, context);
    }
}
