package app.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared helpers of the Instagram downloads: the user agents the workers send, the cookies and
 * page kept from the start, file names made from media urls, and a toast.
 */
public class AppUtils {

    /**
     * Index 0 is a desktop browser, index 1 the Instagram Android app.
     */
    public static final List<String> userAgentsList = Arrays.asList(
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36",
            "Instagram 219.0.0.12.117 Android (30/11; 420dpi; 1080x2220; samsung; SM-G973F; beyond1; exynos9820; en_US; 346138365)");

    /**
     * The cookie sent when no login is saved: none.
     */
    public static String defaultCookie = "";

    /**
     * The cookies Instagram set on the start page, as "name=value; name=value".
     */
    public static String myInstagramTempCookies = "";

    public static String instagramData;

    /**
     * Fetches the page with a desktop user agent, keeps the cookies it sets in
     * myInstagramTempCookies and returns its body.
     */
    public static String dataForUrl(String url) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).addHeader("User-Agent", userAgentsList.get(0)).build();
        try (Response response = client.newCall(request).execute()) {
            StringBuilder cookies = new StringBuilder();
            for (Cookie cookie : Cookie.parseAll(HttpUrl.get(url), response.headers())) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(cookie.name()).append('=').append(cookie.value());
            }
            myInstagramTempCookies = cookies.toString();
            return response.body().string();
        }
    }

    /**
     * The post's JSON address on the link's own scheme and host: the post path with
     * "?__a=1&__d=dis". An address that already asks for the JSON is kept; a link that is not an
     * http(s) link to a post gives null.
     */
    public static String postJsonUrl(String link) {
        if (link.contains("__a=1")) {
            return link;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        String path = uri.getEncodedPath();
        if (scheme == null || authority == null || authority.isEmpty()
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                || path == null || path.replace("/", "").isEmpty()) {
            return null;
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return scheme.toLowerCase() + "://" + authority + path + "?__a=1&__d=dis";
    }

    /**
     * The last path segment of the url without its extension, e.g. "https://x/a/clip.mp4?s=1"
     * gives "clip".
     */
    public static String fileNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String imageNameFromUrl(String url) {
        return fileNameFromUrl(url);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
