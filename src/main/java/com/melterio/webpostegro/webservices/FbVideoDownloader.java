package com.melterio.webpostegro.webservices;

import app.download.core.FileSaver;
import app.video.aux.tiktok.FbDismissListener;
import app.video.aux.tiktok.FbErrorMessageRunnable;
import app.video.aux.tiktok.FbErrorRunnable;
import app.video.aux.tiktok.VideoPageReader;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melterio.webpostegro.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Finds the video source of a Facebook video page: the HD and SD sources its scripts name, else
 * its og:video tag or video tag.
 */
public class FbVideoDownloader {
    private static final Pattern HD_SOURCE = Pattern.compile("\"?(?:hd_src|playable_url_quality_hd|browser_native_hd_url)\"?\\s*:\\s*\"([^\"]+)\"");

    private static final Pattern SD_SOURCE = Pattern.compile("\"?(?:sd_src|playable_url|browser_native_sd_url)\"?\\s*:\\s*\"([^\"]+)\"");

    /**
     * The page's video sources by label ("HD", "SD" or "Video"), best first; empty when it names
     * none.
     */
    public static LinkedHashMap<String, String> videoSources(String html, String pageUrl) throws Exception {
        LinkedHashMap<String, String> sources = new LinkedHashMap<>();
        Matcher hd = HD_SOURCE.matcher(html);
        if (hd.find()) {
            sources.put("HD", unescape(hd.group(1)));
        }
        Matcher sd = SD_SOURCE.matcher(html);
        if (sd.find()) {
            sources.put("SD", unescape(sd.group(1)));
        }
        if (sources.isEmpty()) {
            Element tag = Jsoup.parse(html, pageUrl).selectFirst("meta[property^=og:video][content], video[src], video source[src]");
            if (tag != null) {
                sources.put("Video", tag.absUrl(tag.hasAttr("content") ? "content" : "src"));
            }
        }
        return sources;
    }

    // The sources sit in JSON strings: "https:\/\/..." with \\u escapes.
    private static String unescape(String jsonString) throws Exception {
        return new JSONArray("[\"" + jsonString + "\"]").getString(0).replace("&amp;", "&");
    }

    /**
     * Fetches the page on its own thread and lets the user download one of its sources. A page
     * without a source shows FbErrorRunnable's message, a fetch error FbErrorMessageRunnable's.
     */
    public static class FetchTask extends Thread {
        public final Context context;

        public final String pageUrl;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public FetchTask(Context context, String pageUrl) {
            this.context = context;
            this.pageUrl = pageUrl;
        }

        @Override
        public void run() {
            LinkedHashMap<String, String> sources;
            try {
                sources = videoSources(VideoPageReader.html(this.pageUrl), this.pageUrl);
            } catch (Exception e) {
                System.out.println("fb video error " + e.getMessage());
                DownloadVideosMain.finishRequest();
                this.mainHandler.post(new FbErrorMessageRunnable(this));
                return;
            }
            DownloadVideosMain.finishRequest();
            if (sources.isEmpty()) {
                this.mainHandler.post(new FbErrorRunnable(this));
                return;
            }
            ArrayList<String> urls = new ArrayList<>(sources.values());
            String[] labels = sources.keySet().toArray(new String[0]);
            this.mainHandler.post(() -> {
                AlertDialog dialog = new AlertDialog.Builder(this.context)
                        .setTitle(R.string.fb_video_title)
                        .setItems(labels, (d, which) -> {
                            FileSaver.downloadFile(this.context, urls.get(which), "Facebook_" + System.currentTimeMillis(), ".mp4");
                            DownloadVideosMain.onDownloadSuccess();
                        })
                        .setNegativeButton(R.string.cancel, new FbDismissListener(this))
                        .create();
                DownloadVideosMain.showDialog(dialog);
            });
        }
    }
}
