/*
 * Fetches a Mashable page's HTML on a worker thread and collects its .mp4 links through
 * VideoPageReader. It then hands them to the main thread, where a dialog lists one label per link
 * for the user to pick. A page with no links reports a failed download. Any exception, including
 * the HTTP error status that VideoPageReader.html throws, is printed and stopped through
 * DialogStringUtils.
 */
package app.video.aux.tiktok;

import app.common.text.helpers.DialogStringUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the videos of a Mashable page on its own thread; MashableDownloadHost then shows them for
 * the user to pick, and MashableDownloadChoiceListener downloads the pick through context.
 */
public class MashableDownloader extends Thread {
    public final Context context;

    public final String pageUrl;

    public MashableDownloader(Context context, String pageUrl) {
        this.context = context;
        this.pageUrl = pageUrl;
    }

    @Override
    public void run() {
        try {
            LinkedHashMap<String, String> links = VideoPageReader.mp4Links(VideoPageReader.html(this.pageUrl), this.pageUrl);
            // An empty map means no .mp4 link was found in the page's tags or its text, so no
            // dialog is shown.
            if (links.isEmpty()) {
                DownloadVideosMain.onDownloadFailed();
                return;
            }
            // Labels and urls both come from the same LinkedHashMap, whose values and keys iterate
            // in one insertion order. The dialog is posted to the main looper because run executes
            // on the worker thread.
            new Handler(Looper.getMainLooper()).post(new MashableDownloadHost(this, links.values().toArray(new String[0]), new ArrayList<>(links.keySet())));
        } catch (Exception e) {
            DialogStringUtils.printExceptionAndStop(e, DialogStringUtils.newBuilder("mashable error "), System.out);
        }
    }

    /**
     * Run on the UI thread: ends the request's progress and shows the choice dialog. urls[i]
     * belongs to labels[i].
     */
    public static class MashableDownloadHost implements Runnable {
        public final MashableDownloader outer;

        public final String[] labels;

        public final ArrayList<String> urls;

        public MashableDownloadHost(MashableDownloader outer, String[] labels, ArrayList<String> urls) {
            this.outer = outer;
            this.labels = labels;
            this.urls = urls;
        }

        @Override
        public void run() {
            DownloadVideosMain.finishRequest();
            // The dialog is built on the context passed to the outer fetcher, whereas the Aparat
            // fetcher uses DownloadVideosMain.context.
            AlertDialog dialog = new AlertDialog.Builder(this.outer.context)
                    .setTitle(R.string.video_choose_quality)
                    .setItems(this.labels, new MashableDownloadChoiceListener(this, this.urls))
                    .setNegativeButton(R.string.cancel, DownloadCancelClickListener.INSTANCE)
                    .create();
            DownloadVideosMain.showDialog(dialog);
        }
    }
}
