/*
 * Dialog list-choice handler that downloads the URL at the chosen position and saves it as an .mp4
 * named "Aparat_" plus the current time in milliseconds.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;
import app.download.core.FileSaver;

import android.content.DialogInterface;

import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.util.ArrayList;

public class AparatDownloadChoiceListener implements DialogInterface.OnClickListener {
    public final ArrayList urls;

    /**
     * The fetcher argument is not kept; only the URL list is stored.
     */
    public AparatDownloadChoiceListener(AparatVideoFetcher fetcher, ArrayList urls) {
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index i picks the URL, so it must lie within urls or get throws.
        FileSaver.downloadFile(DownloadVideosMain.context, (String) this.urls.get(i), DialogStringUtils.newBuilder("Aparat_").append(System.currentTimeMillis()).toString(), ".mp4");
    }
}
