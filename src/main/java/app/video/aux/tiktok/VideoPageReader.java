package app.video.aux.tiktok;

import app.ui.utils.AppUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads a video page: its HTML, and the .mp4 links it names in links, video tags, og:video tags
 * and scripts. Shared by the Aparat and Mashable fetchers.
 */
public class VideoPageReader {
    private static final Pattern MP4_IN_TEXT = Pattern.compile("https?://[^\"'\\s<>]+?\\.mp4[^\"'\\s<>]*");

    private static final Pattern QUALITY = Pattern.compile("(\\d{3,4})p");

    /**
     * The page's HTML, fetched with a desktop browser's user agent. An HTTP error status throws.
     */
    public static String html(String url) throws IOException {
        Request request = new Request.Builder().url(url).addHeader("User-Agent", AppUtils.userAgentsList.get(0)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /**
     * The page's .mp4 links, absolute, each once, in page order, with a label to show: the link's
     * text, else the quality in the URL (e.g. "720p"), else "Video n".
     */
    public static LinkedHashMap<String, String> mp4Links(String html, String pageUrl) {
        LinkedHashMap<String, String> links = new LinkedHashMap<>();
        Document page = Jsoup.parse(html, pageUrl);
        for (Element element : page.select("a[href], video[src], source[src], meta[property^=og:video][content]")) {
            String attribute = element.hasAttr("href") ? "href" : element.hasAttr("src") ? "src" : "content";
            String link = element.absUrl(attribute);
            if (link.toLowerCase(Locale.ROOT).contains(".mp4") && !links.containsKey(link)) {
                links.put(link, label(element.text().trim(), link, links.size()));
            }
        }
        Matcher matcher = MP4_IN_TEXT.matcher(html.replace("\\/", "/"));
        while (matcher.find()) {
            String link = matcher.group().replace("&amp;", "&");
            if (!links.containsKey(link)) {
                links.put(link, label("", link, links.size()));
            }
        }
        return links;
    }

    private static String label(String text, String link, int index) {
        if (!text.isEmpty()) {
            return text;
        }
        Matcher quality = QUALITY.matcher(link);
        return quality.find() ? quality.group() : "Video " + (index + 1);
    }
}
