/*
 * Dialog list-choice handler that downloads the URL at the chosen position and saves it as an .mp4
 * named "Mashable_" plus the current milliseconds.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;
import app.download.core.FileSaver;

import android.content.DialogInterface;

import java.util.ArrayList;

public class MashableDownloadChoiceListener implements DialogInterface.OnClickListener {
    public final MashableDownloader.MashableDownloadHost host;

    public final ArrayList urls;

    public MashableDownloadChoiceListener(MashableDownloader.MashableDownloadHost mashableDownloadHost, ArrayList urls) {
        this.host = mashableDownloadHost;
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The context comes from the host's outer object rather than DownloadVideosMain, and the
        // index i must lie within urls.
        FileSaver.downloadFile(this.host.outer.context, (String) this.urls.get(i), DialogStringUtils.newBuilder("Mashable_").append(System.currentTimeMillis()).toString(), ".mp4");
    }
}
