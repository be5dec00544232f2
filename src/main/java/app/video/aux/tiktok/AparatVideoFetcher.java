package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the video links of an Aparat page on its own thread and lets the user pick one in a
 * dialog; AparatDownloadChoiceListener downloads the pick. A page without links ends the request
 * as failed, a fetch error as an error.
 */
public class AparatVideoFetcher extends Thread {
    public final String pageUrl;

    public AparatVideoFetcher(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void run() {
        try {
            LinkedHashMap<String, String> links = VideoPageReader.mp4Links(VideoPageReader.html(this.pageUrl), this.pageUrl);
            if (links.isEmpty()) {
                DownloadVideosMain.onDownloadFailed();
                return;
            }
            // The listener picks by index, so the urls keep the order of the labels.
            ArrayList<String> urls = new ArrayList<>(links.keySet());
            String[] labels = links.values().toArray(new String[0]);
            new Handler(Looper.getMainLooper()).post(() -> {
                DownloadVideosMain.finishRequest();
                AlertDialog dialog = new AlertDialog.Builder(DownloadVideosMain.context)
                        .setTitle(R.string.video_choose_quality)
                        .setItems(labels, new AparatDownloadChoiceListener(this, urls))
                        .setNegativeButton(R.string.cancel, DownloadCancelClickListener.INSTANCE)
                        .create();
                DownloadVideosMain.showDialog(dialog);
            });
        } catch (Exception e) {
            DialogStringUtils.printExceptionAndStop(e, DialogStringUtils.newBuilder("aparat error "), System.out);
        }
    }
}
