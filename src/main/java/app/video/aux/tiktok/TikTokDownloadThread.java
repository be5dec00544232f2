/*
 * Downloads the video behind a share link as an .mp4 by trying up to three lookups in turn, all
 * started from one worker thread. run() reads the link's redirect target to get a numeric id and
 * queues a detail request. If that step throws, or the detail request reports an error, a lookup
 * service is queried instead. If that lookup errors or its answer cannot be used, a results page
 * is scraped for a long video link. Each path passes the chosen URL to FileSaver.downloadFile and
 * then calls DownloadVideosMain.onDownloadSuccess or onDownloadFailed; the later steps run in
 * asynchronous RequestQueue callbacks, so run() returns once a request is queued.
 */
package app.video.aux.tiktok;

import app.download.core.FileSaver;
import app.common.text.helpers.DialogStringUtils;
import app.network.callbacks.ApiResponseCallback;
import app.network.common.ApiRequest;
import app.network.common.Priority;
import app.network.common.ResponseType;
import app.network.internal.RequestQueue;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import okhttp3.Request;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Worker thread whose only state is two final fields, which the queued callbacks still read after
 * run() has returned.
 */
public class TikTokDownloadThread extends Thread {
    /**
     * Context passed to FileSaver.downloadFile on every download path; the cookie store in the
     * scrape step uses DownloadVideosMain.context instead.
     */
    public final Context appContext;
    /**
     * Share link as given by the caller; it is opened without following redirects, sent
     * percent-encoded to the lookup service, and resolved again by the scrape step.
     */
    public final String videoUrl;

    /**
     * Only stores its arguments; no network work happens until start() runs run() on the new
     * thread.
     */
    public TikTokDownloadThread(String urlLink, Context context) {
        this.videoUrl = urlLink;
        this.appContext = context;
    }

    /**
     * Call this through start(). On Android's main thread Looper.prepare throws because that
     * thread already has a Looper, and the outer catch would report a failure before any request
     * is made. Exceptions from the redirect and queueing steps switch to the lookup-service
     * request. Anything thrown outside that inner block, including from the switch itself, ends in
     * onDownloadFailed.
     */
    @Override
    public void run() {
        // Response type and priority shared by the detail request and by the lookup request queued
        // from the outer catch; the lookup queued from the detail onError sets its own values.
        ResponseType responseType = ResponseType.JSON_OBJECT;
        Priority priority = Priority.MEDIUM;
        try {
            // Attaches a Looper to this new thread; a second call on the same thread throws
            // RuntimeException, which the outer catch reports as a failure.
            Looper.prepare();
            try {
                // Follow the share link's redirect by hand to read the video id from its Location header
                HttpURLConnection hc = (HttpURLConnection) new URL(this.videoUrl).openConnection();
                // With redirects off, the first response is kept, so its Location header can be
                // read instead of being followed to the final page.
                hc.setInstanceFollowRedirects(false);
                hc.connect();
                // getResponseCode sends the request and waits for the status; the status is only
                // printed, so a reply without a redirect is not rejected here, and a missing
                // Location yields null below.
                int responseCode = hc.getResponseCode();
                System.out.println(responseCode);
                // getHeaderField returns null when the header is absent; the split below then
                // throws NullPointerException, which moves control to the lookup-service branch in
                // the inner catch.
                String location = hc.getHeaderField("Location");
                hc.disconnect();
                System.out.println(location);
                System.out.println(location.split("/")[5]);
                System.out.println(location.split("/")[5].split("\\?")[0]);
                String detailUrl = "https://api2.musical.ly/aweme/v1/aweme/detail/?aweme_id=" + location.split("/")[5].split("\\?")[0];
                // The builder carries only the URL and priority; the response type and callback
                // are attached to the built request just before it is queued.
                ApiRequest.Builder<JSONObject> requestBuilder = new ApiRequest.Builder(detailUrl);
                requestBuilder.priority = priority;
                ApiRequest<JSONObject> request = new ApiRequest(requestBuilder);
                // Handles the detail reply; only its onError leads on to the lookup service, while
                // a reply that parses badly goes straight to onDownloadFailed.
                ApiResponseCallback detailCallback = new ApiResponseCallback() {

                    @Override
                    public void onResponse(JSONObject jSONObject) {
                        try {
                            // Re-parsing via toString gives a separate JSONObject; a missing key
                            // anywhere along aweme_detail, video, play_addr or url_list throws
                            // JSONException and lands in the catch below as a failure.
                            JSONArray urlList = new JSONObject(jSONObject.toString()).getJSONObject("aweme_detail").getJSONObject("video").getJSONObject("play_addr").getJSONArray("url_list");
                            // Takes the third entry of url_list; a list with fewer than three
                            // entries throws JSONException, which is reported as a failure.
                            String downloadLIn = urlList.getString(2);
                            // Only an entry containing "http" is downloaded; any other string ends
                            // in onDownloadFailed without trying the later lookups.
                            if (downloadLIn.contains("http")) {
                                System.out.println("wojfdjhfdjh " + downloadLIn);
                                // The file name is "Tiktok_" followed by
                                // System.currentTimeMillis(), with ".mp4" passed separately as the
                                // extension; the same naming is used on every path.
                                FileSaver.downloadFile(TikTokDownloadThread.this.appContext, downloadLIn, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                                DownloadVideosMain.onDownloadSuccess();
                                return;
                            }
                            // Reached when the third url_list entry lacks "http".
                            DownloadVideosMain.onDownloadFailed();
                        } catch (Exception e) {
                            // Catches JSON errors and anything thrown by downloadFile or
                            // onDownloadSuccess, so a throwing success callback is followed by a
                            // failure report.
                            DownloadVideosMain.onDownloadFailed();
                        }
                    }

                    // Runs when the detail request fails; it queues the lookup-service request,
                    // whose own callbacks decide the outcome.
                    @Override
                    public void onError(ANError aNError) {
                        // Fall back to the youtube4kdownloader lookup
                        String fallbackUrl = DialogStringUtils.appendTwo(DialogStringUtils.newBuilder("https://youtube4kdownloader.com/ajax/getLinks.php?video="), Uri.encode(TikTokDownloadThread.this.videoUrl), "&rand=6acbe95e6bab6");
                        // Uri.encode percent-escapes every character outside the unreserved set,
                        // so the share link's own ":", "/", "?" and "&" cannot split the outer
                        // query string.
                        ApiRequest.Builder<JSONObject> fallbackBuilder = new ApiRequest.Builder(fallbackUrl);
                        fallbackBuilder.priority = Priority.MEDIUM;
                        ApiRequest<JSONObject> fallbackRequest = new ApiRequest(fallbackBuilder);
                        ApiResponseCallback fallbackCallback = new ApiResponseCallback() {

                            // Reads data.av[0].url from the lookup reply; any exception here,
                            // including one thrown by the download call, moves on to the scrape
                            // attempt in the catch.
                            @Override
                            public void onResponse(JSONObject jSONObject) {
                                System.out.println("wojfdjhfdjhtik yyyy " + jSONObject);
                                try {
                                    String url = new JSONObject(jSONObject.toString()).getJSONObject("data").getJSONArray("av").getJSONObject(0).getString("url");
                                    // Cuts out the id between "video_id=" and "&line="; the +9
                                    // skips the nine characters of "video_id=" itself, so for
                                    // ...?video_id=ab12&line=0 the result is ab12. When "&line="
                                    // is absent, indexOf returns -1, substring throws
                                    // StringIndexOutOfBoundsException, and the scrape attempt
                                    // runs.
                                    String subStr0 = url.substring(url.indexOf("video_id=") + 9, url.indexOf("&line="));
                                    System.out.println("wojfdjhfdjhtik youtube4kdownloader " + subStr0);
                                    // The extracted id becomes the video_id query value of a play
                                    // URL with fixed parameters; nothing checks the id before the
                                    // download starts.
                                    subStr0 = "https://api2-16-h2.musical.ly/aweme/v1/play/?video_id=" + subStr0 + "&vr_type=0&is_play_url=1&source=PackSourceEnum_PUBLISH&media_type=4&ratio=default&improve_bitrate=1";
                                    FileSaver.downloadFile(TikTokDownloadThread.this.appContext, subStr0, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                                    // A throw from downloadFile or from this call still sends
                                    // control into the scrape attempt below.
                                    DownloadVideosMain.onDownloadSuccess();
                                } catch (Exception e) {
                                    // Last resort: scrape the video link from tiktokdownload.online
                                    try {
                                        // responseCode is only printed; the redirect handling
                                        // depends solely on the Location values.
                                        int responseCode = 0;
                                        String changedUrl;
                                        // First hop: the share link is requested again with
                                        // redirects off so its Location can be inspected.
                                        HttpURLConnection urlcon = (HttpURLConnection) new URL(TikTokDownloadThread.this.videoUrl).openConnection();
                                        urlcon.setInstanceFollowRedirects(false);
                                        urlcon.connect();
                                        responseCode = urlcon.getResponseCode();
                                        System.out.println(responseCode);
                                        // A null Location throws NullPointerException at the
                                        // contains check below and ends in onDownloadFailed.
                                        changedUrl = urlcon.getHeaderField("Location");
                                        urlcon.disconnect();
                                        System.out.println("myresponseis111 exp0 888 " + changedUrl);
                                        // Only a Location containing tiktok.com/v/ gets a second
                                        // hop; any other value is sent on as-is, query string
                                        // included.
                                        if (changedUrl.contains("tiktok.com/v/")) {
                                            urlcon = (HttpURLConnection) new URL(changedUrl).openConnection();
                                            urlcon.setInstanceFollowRedirects(false);
                                            urlcon.connect();
                                            responseCode = urlcon.getResponseCode();
                                            System.out.println(responseCode);
                                            // Second hop: the new Location replaces the first one;
                                            // a null here throws at the "?" check and ends in
                                            // failure.
                                            changedUrl = urlcon.getHeaderField("Location");
                                            urlcon.disconnect();
                                            if (changedUrl.contains("?")) {
                                                changedUrl = changedUrl.split("\\?")[0];
                                            }
                                            System.out.println("myresponseis111 exp2 888 " + changedUrl);
                                        }
                                        // Cookies set by the results page are kept by
                                        // SetCookieCache in memory and persisted to
                                        // SharedPreferences, so later scrape attempts send them
                                        // back.
                                        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(DownloadVideosMain.context));
                                        // The BODY level logs the headers and full bodies of the
                                        // results request and its reply.
                                        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                                        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                        clientBuilder.cookieJar(cookieJar);
                                        clientBuilder.addInterceptor(logging);
                                        TimeUnit timeUnit = TimeUnit.SECONDS;
                                        // Connect and write time out after 10 seconds, and reads
                                        // after 30; a timeout throws IOException from execute()
                                        // and ends in onDownloadFailed.
                                        clientBuilder.connectTimeout(10L, timeUnit);
                                        clientBuilder.writeTimeout(10L, timeUnit);
                                        clientBuilder.readTimeout(30L, timeUnit);
                                        OkHttpClient client = new OkHttpClient(clientBuilder);
                                        // Multipart form for the results endpoint; the id part
                                        // carries the resolved link and every other part is a
                                        // fixed value.
                                        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                                        formBuilder.setType(MultipartBody.FORM);
                                        formBuilder.addFormDataPart("ic-request", "true");
                                        // Concatenation makes the resolved link the id part; it
                                        // cannot be null here, since a null Location already threw
                                        // at a contains check.
                                        formBuilder.addFormDataPart("id", "" + changedUrl);
                                        formBuilder.addFormDataPart("ic-element-id", "main_page_form");
                                        formBuilder.addFormDataPart("ic-id", "1");
                                        formBuilder.addFormDataPart("ic-target-id", "active_container");
                                        formBuilder.addFormDataPart("ic-trigger-id", "main_page_form");
                                        formBuilder.addFormDataPart("token", "FORM_TOKEN_PLACEHOLDER");
                                        formBuilder.addFormDataPart("ic-current-url", "");
                                        formBuilder.addFormDataPart("ic-select-from-response", "#id4fbbea");
                                        formBuilder.addFormDataPart("_method", "nPOST");
                                        MultipartBody formBody = formBuilder.build();
                                        Request.Builder httpRequestBuilder = new Request.Builder();
                                        httpRequestBuilder.url("https://tiktokdownload.online/results");
                                        httpRequestBuilder.method("POST", formBody);
                                        httpRequestBuilder.addHeader("cache-contro", "no-cache");
                                        httpRequestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
                                        httpRequestBuilder.addHeader("origin", "https://tiktokdownload.online");
                                        httpRequestBuilder.addHeader("postman-token", "c866af6b-b900-cf0f-2043-1296b0e5362a");
                                        httpRequestBuilder.addHeader("sec-fetch-dest", "empty");
                                        httpRequestBuilder.addHeader("sec-fetch-mode", "cors");
                                        httpRequestBuilder.addHeader("sec-fetch-site", "same-origin");
                                        httpRequestBuilder.addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; rv:1.7.3) Gecko/20041001 Firefox/0.10.1");
                                        httpRequestBuilder.addHeader("x-http-method-override", "POST");
                                        httpRequestBuilder.addHeader("x-ic-request", "true");
                                        httpRequestBuilder.addHeader("x-requested-with", "XMLHttpRequest");
                                        // execute() blocks the current thread until the reply
                                        // arrives, and body().string() reads the whole reply into
                                        // memory as the HTML searched below.
                                        String html = client.newCall(httpRequestBuilder.build()).execute().body().string();
                                        System.out.println("myresponseis111 temp res: " + html);
                                        // Jsoup parses leniently, so even a partial fragment reply
                                        // yields a Document whose anchors can be searched.
                                        Document document = Jsoup.parse(html);
                                        ArrayList<String> tiktokLinks = new ArrayList();
                                        // Scans every anchor and keeps hrefs that contain
                                        // "tiktok", do not contain the Play Store address, and are
                                        // longer than 150 characters, so short links of any kind
                                        // are skipped; matches keep their page order.
                                        for (Element k : document.select("a")) {
                                            if (!k.attr("href").contains("https://play.google.com") && k.attr("href").contains("tiktok") && k.attr("href").length() > 150) {
                                                tiktokLinks.add(k.attr("href"));
                                                System.out.println("myresponseis111 testing tiktok: " + k.attr("href"));
                                            }
                                        }
                                        // Half-second pause before the download; an interrupt
                                        // throws InterruptedException, which is reported as a
                                        // failure.
                                        Thread.sleep(500L);
                                        // Downloads the first matching link; an empty list makes
                                        // get(0) throw IndexOutOfBoundsException, which is
                                        // reported as a failure.
                                        FileSaver.downloadFile(TikTokDownloadThread.this.appContext, tiktokLinks.get(0), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                                        DownloadVideosMain.onDownloadSuccess();
                                        return;
                                    } catch (Exception e2) {
                                        System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp2 ").append(e2.getMessage()).toString());
                                        DownloadVideosMain.onDownloadFailed();
                                        return;
                                    }
                                }
                            }

                            // Runs when the lookup-service request itself fails; it logs the error
                            // message and goes straight to the scrape attempt.
                            @Override
                            public void onError(ANError aNError) {
                                System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp ").append(aNError.getMessage()).toString());
                                // Last resort: scrape the video link from tiktokdownload.online
                                try {
                                    int responseCode = 0;
                                    String changedUrl;
                                    // Because this scrape runs from the lookup request's error
                                    // callback, no JSON parsing is attempted first.
                                    HttpURLConnection urlcon = (HttpURLConnection) new URL(TikTokDownloadThread.this.videoUrl).openConnection();
                                    urlcon.setInstanceFollowRedirects(false);
                                    urlcon.connect();
                                    responseCode = urlcon.getResponseCode();
                                    System.out.println(responseCode);
                                    changedUrl = urlcon.getHeaderField("Location");
                                    urlcon.disconnect();
                                    System.out.println("myresponseis111 exp0 888 " + changedUrl);
                                    if (changedUrl.contains("tiktok.com/v/")) {
                                        urlcon = (HttpURLConnection) new URL(changedUrl).openConnection();
                                        urlcon.setInstanceFollowRedirects(false);
                                        urlcon.connect();
                                        responseCode = urlcon.getResponseCode();
                                        System.out.println(responseCode);
                                        changedUrl = urlcon.getHeaderField("Location");
                                        urlcon.disconnect();
                                        if (changedUrl.contains("?")) {
                                            changedUrl = changedUrl.split("\\?")[0];
                                        }
                                        System.out.println("myresponseis111 exp2 888 " + changedUrl);
                                    }
                                    PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(DownloadVideosMain.context));
                                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                    clientBuilder.cookieJar(cookieJar);
                                    clientBuilder.addInterceptor(logging);
                                    TimeUnit timeUnit = TimeUnit.SECONDS;
                                    clientBuilder.connectTimeout(10L, timeUnit);
                                    clientBuilder.writeTimeout(10L, timeUnit);
                                    clientBuilder.readTimeout(30L, timeUnit);
                                    OkHttpClient client = new OkHttpClient(clientBuilder);
                                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                                    formBuilder.setType(MultipartBody.FORM);
                                    formBuilder.addFormDataPart("ic-request", "true");
                                    formBuilder.addFormDataPart("id", "" + changedUrl);
                                    formBuilder.addFormDataPart("ic-element-id", "main_page_form");
                                    formBuilder.addFormDataPart("ic-id", "1");
                                    formBuilder.addFormDataPart("ic-target-id", "active_container");
                                    formBuilder.addFormDataPart("ic-trigger-id", "main_page_form");
                                    formBuilder.addFormDataPart("token", "FORM_TOKEN_PLACEHOLDER");
                                    formBuilder.addFormDataPart("ic-current-url", "");
                                    formBuilder.addFormDataPart("ic-select-from-response", "#id4fbbea");
                                    formBuilder.addFormDataPart("_method", "nPOST");
                                    MultipartBody formBody = formBuilder.build();
                                    Request.Builder httpRequestBuilder = new Request.Builder();
                                    httpRequestBuilder.url("https://tiktokdownload.online/results");
                                    httpRequestBuilder.method("POST", formBody);
                                    httpRequestBuilder.addHeader("cache-contro", "no-cache");
                                    httpRequestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
                                    httpRequestBuilder.addHeader("origin", "https://tiktokdownload.online");
                                    httpRequestBuilder.addHeader("postman-token", "c866af6b-b900-cf0f-2043-1296b0e5362a");
                                    httpRequestBuilder.addHeader("sec-fetch-dest", "empty");
                                    httpRequestBuilder.addHeader("sec-fetch-mode", "cors");
                                    httpRequestBuilder.addHeader("sec-fetch-site", "same-origin");
                                    httpRequestBuilder.addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; rv:1.7.3) Gecko/20041001 Firefox/0.10.1");
                                    httpRequestBuilder.addHeader("x-http-method-override", "POST");
                                    httpRequestBuilder.addHeader("x-ic-request", "true");
                                    httpRequestBuilder.addHeader("x-requested-with", "XMLHttpRequest");
                                    String html = client.newCall(httpRequestBuilder.build()).execute().body().string();
                                    System.out.println("myresponseis111 temp res: " + html);
                                    Document document = Jsoup.parse(html);
                                    ArrayList<String> tiktokLinks = new ArrayList();
                                    for (Element k : document.select("a")) {
                                        if (!k.attr("href").contains("https://play.google.com") && k.attr("href").contains("tiktok") && k.attr("href").length() > 150) {
                                            tiktokLinks.add(k.attr("href"));
                                            System.out.println("myresponseis111 testing tiktok: " + k.attr("href"));
                                        }
                                    }
                                    Thread.sleep(500L);
                                    FileSaver.downloadFile(TikTokDownloadThread.this.appContext, tiktokLinks.get(0), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                                    DownloadVideosMain.onDownloadSuccess();
                                    return;
                                } catch (Exception e2) {
                                    System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp2 ").append(e2.getMessage()).toString());
                                    DownloadVideosMain.onDownloadFailed();
                                    return;
                                }
                            }
                        };
                        // The type and callback are set after construction and before the request
                        // is handed to the shared RequestQueue singleton.
                        fallbackRequest.responseType = ResponseType.JSON_OBJECT;
                        fallbackRequest.callback = fallbackCallback;
                        RequestQueue.getInstance().addRequest(fallbackRequest);
                    }
                };
                request.responseType = responseType;
                request.callback = detailCallback;
                // addRequest only queues; run() then leaves its try blocks and the thread ends,
                // and the callbacks finish the work.
                RequestQueue.getInstance().addRequest(request);
            } catch (Exception e) {
                // Fall back to the youtube4kdownloader lookup
                String fallbackUrl = "https://youtube4kdownloader.com/ajax/getLinks.php?video=" + Uri.encode(this.videoUrl) + "&rand=6acbe95e6bab6";
                // This branch runs when the redirect step or the detail queueing throws, for
                // example on a missing Location or a short path, and it queues the lookup request
                // directly with the shared type and priority.
                ApiRequest.Builder<JSONObject> requestBuilder = new ApiRequest.Builder(fallbackUrl);
                requestBuilder.priority = priority;
                ApiRequest<JSONObject> request = new ApiRequest(requestBuilder);

                // Follows the same rule as the lookup callbacks queued from the detail onError:
                // parse av[0].url, scrape on any exception, and scrape on a request error.
                ApiResponseCallback fallbackCallback = new ApiResponseCallback() {
                    @Override
                    public void onResponse(JSONObject jSONObject) {
                        System.out.println("wojfdjhfdjhtik yyyy " + jSONObject);
                        try {
                            String url = new JSONObject(jSONObject.toString()).getJSONObject("data").getJSONArray("av").getJSONObject(0).getString("url");
                            // The id ends where "&line=" begins, so any parameters after it in the
                            // lookup URL are dropped.
                            String subStr0 = url.substring(url.indexOf("video_id=") + 9, url.indexOf("&line="));
                            System.out.println("wojfdjhfdjhtik youtube4kdownloader " + subStr0);
                            subStr0 = "https://api2-16-h2.musical.ly/aweme/v1/play/?video_id=" + subStr0 + "&vr_type=0&is_play_url=1&source=PackSourceEnum_PUBLISH&media_type=4&ratio=default&improve_bitrate=1";
                            FileSaver.downloadFile(TikTokDownloadThread.this.appContext, subStr0, "Tiktok_" + System.currentTimeMillis(), ".mp4");
                            DownloadVideosMain.onDownloadSuccess();
                        } catch (Exception e2) {
                            // Last resort: scrape the video link from tiktokdownload.online
                            int responseCode;
                            // Declared outside the try and set to null, it receives the first
                            // Location and, for a tiktok.com/v/ target, the second-hop value.
                            String changedUrl = null;
                            try {
                                HttpURLConnection urlcon = (HttpURLConnection) new URL(TikTokDownloadThread.this.videoUrl).openConnection();
                                urlcon.setInstanceFollowRedirects(false);
                                urlcon.connect();
                                responseCode = urlcon.getResponseCode();
                                System.out.println(responseCode);
                                changedUrl = urlcon.getHeaderField("Location");
                                urlcon.disconnect();
                                System.out.println("myresponseis111 exp0 888 " + changedUrl);
                                // The same two-hop rule applies: a tiktok.com/v/ target is
                                // resolved once more and its query dropped.
                                if (changedUrl.contains("tiktok.com/v/")) {
                                    urlcon = (HttpURLConnection) new URL(changedUrl).openConnection();
                                    urlcon.setInstanceFollowRedirects(false);
                                    urlcon.connect();
                                    responseCode = urlcon.getResponseCode();
                                    System.out.println(responseCode);
                                    changedUrl = urlcon.getHeaderField("Location");
                                    urlcon.disconnect();
                                    if (changedUrl.contains("?")) {
                                        changedUrl = changedUrl.split("\\?")[0];
                                    }
                                    System.out.println("myresponseis111 exp2 888 " + changedUrl);
                                }
                                // A new client and cookie jar are built for each scrape attempt,
                                // while the cookies themselves persist through SharedPreferences
                                // between attempts.
                                PersistentCookieJar cookieJar =
                                        new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(DownloadVideosMain.context));
                                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                clientBuilder.cookieJar(cookieJar);
                                clientBuilder.addInterceptor(logging);
                                TimeUnit timeUnit = TimeUnit.SECONDS;
                                clientBuilder.connectTimeout(10L, timeUnit);
                                clientBuilder.writeTimeout(10L, timeUnit);
                                clientBuilder.readTimeout(30L, timeUnit);
                                OkHttpClient client = new OkHttpClient(clientBuilder);
                                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                                formBuilder.setType(MultipartBody.FORM);
                                formBuilder.addFormDataPart("ic-request", "true");
                                formBuilder.addFormDataPart("id", "" + changedUrl);
                                formBuilder.addFormDataPart("ic-element-id", "main_page_form");
                                formBuilder.addFormDataPart("ic-id", "1");
                                formBuilder.addFormDataPart("ic-target-id", "active_container");
                                formBuilder.addFormDataPart("ic-trigger-id", "main_page_form");
                                formBuilder.addFormDataPart("token", "FORM_TOKEN_PLACEHOLDER");
                                formBuilder.addFormDataPart("ic-current-url", "");
                                formBuilder.addFormDataPart("ic-select-from-response", "#id4fbbea");
                                formBuilder.addFormDataPart("_method", "nPOST");
                                MultipartBody formBody = formBuilder.build();
                                Request.Builder httpRequestBuilder = new Request.Builder();
                                httpRequestBuilder.url("https://tiktokdownload.online/results");
                                httpRequestBuilder.method("POST", formBody);
                                httpRequestBuilder.addHeader("cache-contro", "no-cache");
                                httpRequestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
                                httpRequestBuilder.addHeader("origin", "https://tiktokdownload.online");
                                httpRequestBuilder.addHeader("postman-token", "c866af6b-b900-cf0f-2043-1296b0e5362a");
                                httpRequestBuilder.addHeader("sec-fetch-dest", "empty");
                                httpRequestBuilder.addHeader("sec-fetch-mode", "cors");
                                httpRequestBuilder.addHeader("sec-fetch-site", "same-origin");
                                httpRequestBuilder.addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; rv:1.7.3) Gecko/20041001 Firefox/0.10.1");
                                httpRequestBuilder.addHeader("x-http-method-override", "POST");
                                httpRequestBuilder.addHeader("x-ic-request", "true");
                                httpRequestBuilder.addHeader("x-requested-with", "XMLHttpRequest");
                                String html = client.newCall(httpRequestBuilder.build()).execute().body().string();
                                System.out.println("myresponseis111 temp res: " + html);
                                Document document = Jsoup.parse(html);
                                ArrayList<String> tiktokLinks = new ArrayList();
                                for (Element k : document.select("a")) {
                                    // Jsoup's attr returns an empty string for an anchor without
                                    // href, so such anchors fail the "tiktok" test and are
                                    // skipped.
                                    if (!k.attr("href").contains("https://play.google.com") && k.attr("href").contains("tiktok") && k.attr("href").length() > 150) {
                                        tiktokLinks.add(k.attr("href"));
                                        System.out.println("myresponseis111 testing tiktok: " + k.attr("href"));
                                    }
                                }
                                Thread.sleep(500L);
                                // Only the first of possibly several matches is downloaded; the
                                // rest are printed and otherwise unused.
                                FileSaver.downloadFile(TikTokDownloadThread.this.appContext, tiktokLinks.get(0), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                                DownloadVideosMain.onDownloadSuccess();
                            } catch (Exception e22) {
                                // Any failure in the scrape, from a null Location to an empty link
                                // list, ends here with onDownloadFailed.
                                System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp2 ").append(e22.getMessage()).toString());
                                DownloadVideosMain.onDownloadFailed();
                            }
                        }
                    }

                    // A request error from the lookup service leaves the scrape as the only
                    // remaining attempt.
                    @Override
                    public void onError(ANError aNError) {
                        // Initialised to null so it is definitely assigned before the try; the
                        // first Location replaces it.
                        String changedUrl = null;
                        String html;
                        System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp ").append(aNError.getMessage()).toString());
                        // Last resort: scrape the video link from tiktokdownload.online
                        try {
                            HttpURLConnection urlcon = (HttpURLConnection) new URL(TikTokDownloadThread.this.videoUrl).openConnection();
                            urlcon.setInstanceFollowRedirects(false);
                            urlcon.connect();
                            int responseCode = urlcon.getResponseCode();
                            System.out.println(responseCode);
                            changedUrl = urlcon.getHeaderField("Location");
                            urlcon.disconnect();
                            System.out.println("myresponseis111 exp0 888 " + changedUrl);
                            if (changedUrl.contains("tiktok.com/v/")) {
                                urlcon = (HttpURLConnection) new URL(changedUrl).openConnection();
                                urlcon.setInstanceFollowRedirects(false);
                                urlcon.connect();
                                responseCode = urlcon.getResponseCode();
                                System.out.println(responseCode);
                                changedUrl = urlcon.getHeaderField("Location");
                                urlcon.disconnect();
                                if (changedUrl.contains("?")) {
                                    changedUrl = changedUrl.split("\\?")[0];
                                }
                                System.out.println("myresponseis111 exp2 888 " + changedUrl);
                            }
                            PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(DownloadVideosMain.context));
                            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                            clientBuilder.cookieJar(cookieJar);
                            clientBuilder.addInterceptor(logging);
                            TimeUnit timeUnit = TimeUnit.SECONDS;
                            clientBuilder.connectTimeout(10L, timeUnit);
                            clientBuilder.writeTimeout(10L, timeUnit);
                            clientBuilder.readTimeout(30L, timeUnit);
                            OkHttpClient client = new OkHttpClient(clientBuilder);
                            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                            formBuilder.setType(MultipartBody.FORM);
                            formBuilder.addFormDataPart("ic-request", "true");
                            formBuilder.addFormDataPart("id", "" + changedUrl);
                            formBuilder.addFormDataPart("ic-element-id", "main_page_form");
                            formBuilder.addFormDataPart("ic-id", "1");
                            formBuilder.addFormDataPart("ic-target-id", "active_container");
                            formBuilder.addFormDataPart("ic-trigger-id", "main_page_form");
                            formBuilder.addFormDataPart("token", "FORM_TOKEN_PLACEHOLDER");
                            formBuilder.addFormDataPart("ic-current-url", "");
                            formBuilder.addFormDataPart("ic-select-from-response", "#id4fbbea");
                            formBuilder.addFormDataPart("_method", "nPOST");
                            MultipartBody formBody = formBuilder.build();
                            Request.Builder httpRequestBuilder = new Request.Builder();
                            httpRequestBuilder.url("https://tiktokdownload.online/results");
                            httpRequestBuilder.method("POST", formBody);
                            httpRequestBuilder.addHeader("cache-contro", "no-cache");
                            httpRequestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
                            httpRequestBuilder.addHeader("origin", "https://tiktokdownload.online");
                            httpRequestBuilder.addHeader("postman-token", "c866af6b-b900-cf0f-2043-1296b0e5362a");
                            httpRequestBuilder.addHeader("sec-fetch-dest", "empty");
                            httpRequestBuilder.addHeader("sec-fetch-mode", "cors");
                            httpRequestBuilder.addHeader("sec-fetch-site", "same-origin");
                            httpRequestBuilder.addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; rv:1.7.3) Gecko/20041001 Firefox/0.10.1");
                            httpRequestBuilder.addHeader("x-http-method-override", "POST");
                            httpRequestBuilder.addHeader("x-ic-request", "true");
                            httpRequestBuilder.addHeader("x-requested-with", "XMLHttpRequest");
                            // OkHttp's ResponseBody.string() reads the reply to the end and closes
                            // it.
                            html = client.newCall(httpRequestBuilder.build()).execute().body().string();
                            System.out.println("myresponseis111 temp res: " + html);
                            Document document = Jsoup.parse(html);
                            ArrayList<String> tiktokLinks = new ArrayList();
                            for (Element k : document.select("a")) {
                                if (!k.attr("href").contains("https://play.google.com") && k.attr("href").contains("tiktok") && k.attr("href").length() > 150) {
                                    tiktokLinks.add(k.attr("href"));
                                    System.out.println("myresponseis111 testing tiktok: " + k.attr("href"));
                                }
                            }
                            Thread.sleep(500L);
                            FileSaver.downloadFile(TikTokDownloadThread.this.appContext, tiktokLinks.get(0), "Tiktok_" + System.currentTimeMillis(), ".mp4");
                            DownloadVideosMain.onDownloadSuccess();
                        } catch (Exception e) {
                            // Every exception in this scrape, including timeouts and a missing
                            // link, is reported the same way.
                            System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp2 ").append(e.getMessage()).toString());
                            DownloadVideosMain.onDownloadFailed();
                        }
                    }
                };
                request.responseType = responseType;
                request.callback = fallbackCallback;
                // The lookup request is queued on the same singleton queue as the detail request;
                // after this, run() returns and the thread ends.
                RequestQueue.getInstance().addRequest(request);
            }
        } catch (Exception e) {
            // Reached when Looper.prepare throws, or when the inner catch itself throws while
            // building or queueing the lookup request; no further lookup is tried from here.
            System.out.println(DialogStringUtils.newBuilder("myresponseis111 exp ").append(e.getMessage()).toString());
            DownloadVideosMain.onDownloadFailed();
        }
    }
}
