/*
 * Drives the main screen's download button with links of several video sites and checks what
 * follows: method dialogs, started web activities, choice dialogs, toasts and DownloadManager
 * requests. setUp points the JVM's http and https proxy properties at a local MockWebServer, so
 * outgoing requests reach its dispatcher. The dispatcher records each Host header in hosts and
 * answers by host and path. Fetches run off the main thread, so tests poll with waitFor, which
 * also idles the main looper. Results are read back through static fields of DownloadVideosMain,
 * and tearDown clears the proxy properties and stops the server.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.network.internal.RequestQueue;
import app.video.aux.tiktok.TikTokDownloadThread;
import app.video.aux.tiktok.TrillerApiCallback;
import app.video.aux.tiktok.VideoLinkFetcher;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.melterio.webpostegro.webservices.DownloadVideosMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Other sites' video links from the main screen; a local MockWebServer as the JVM's proxy serves http pages and refuses HTTPS tunnels. */
@RunWith(RobolectricTestRunner.class)
public class OtherSitesTest {
    /**
     * Host and port properties in pairs; setUp fills the even indexes with the loopback address
     * and the odd ones with the server port, and tearDown clears all four.
     */
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private final MockWebServer server = new MockWebServer();
    /**
     * Host header of each request the proxy sees, in arrival order; copy-on-write because the
     * dispatcher adds from server threads while the test thread reads. A CONNECT carries
     * "host:443", which is how the tests below spot HTTPS attempts.
     */
    private final List<String> hosts = new CopyOnWriteArrayList<>();
    private MainLauncherActivity main;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String host = r.getHeader("Host"), line = r.getRequestLine();
                hosts.add(host);
                // Refusing every CONNECT makes any HTTPS request through this proxy fail, and
                // "/missing" makes a plain http fetch fail, so those paths end in the app's error
                // handling.
                if (r.getMethod().equals("CONNECT") || line.contains("/missing")) {
                    return new MockResponse().setResponseCode(502);
                }
                // Any http request to a tiktok host is redirected to an https video URL, which
                // then needs a tunnel and is refused.
                if (host.contains("tiktok")) {
                    return new MockResponse().setResponseCode(301).setHeader("Location", "https://www.tiktok.com/@u/video/7001?lang=en");
                }
                // "/empty" yields a page with no video; the aparat page has a relative link
                // labelled 480p and an absolute 720p video src; the mashable page has an og:video
                // meta plus a JSON-escaped 360p URL; any other host gets escaped hd_src and
                // sd_src, the first holding "&amp;".
                String body = line.contains("/empty") ? "<p>no video</p>"
                        : host.contains("aparat") ? "<a href='/dl/c-480p.mp4'>480p</a><video src='http://cdn.aparat.com/c-720p.mp4'></video>"
                        : host.contains("mashable") ? "<meta property='og:video' content='http://v.mashable.com/a.mp4'><script>{\"u\":\"http:\\/\\/v.mashable.com\\/b-360p.mp4\"}</script>"
                        : "<script>{\"hd_src\":\"https:\\/\\/video.fbcdn.net\\/hd.mp4?a=1&amp;b=2\",\"sd_src\":\"https:\\/\\/video.fbcdn.net\\/sd.mp4\"}</script>";
                return new MockResponse().setBody(body);
            }
        });
        // Port 0 takes any free port, bound on the same loopback address the proxy properties
        // name.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        for (int i = 0; i < 4; i++) {
            System.setProperty(PROXY[i], i % 2 == 0 ? "127.0.0.1" : "" + server.getPort());
        }
        main = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        for (String p : PROXY) {
            System.clearProperty(p);
        }
        server.shutdown();
    }

    /**
     * Types the link and clicks download, then runs the looper's pending tasks so dialogs posted
     * by the click are showing.
     */
    private void download(String link) {
        ((EditText) main.findViewById(R.id.linkBox)).setText(link);
        main.findViewById(R.id.btnDownload).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each round so
     * results posted from worker threads run; fails with "timed out" if done never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reads the shared progress dialog of DownloadVideosMain, so it needs a prior download or
     * request() to have set that field.
     */
    private static boolean progressClosed() {
        return !DownloadVideosMain.progressDialog.isShowing();
    }

    /**
     * Resetting first means the wait only sees a toast raised by this link.
     */
    private void toastAfter(String link, int message) throws InterruptedException {
        ShadowToast.reset();
        download(link);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(progressClosed());
    }

    /**
     * The progress dialog being replaced means the fetched page has been parsed into a list
     * dialog.
     */
    private AlertDialog choiceFor(String link) throws InterruptedException {
        download(link);
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertTrue(progressClosed());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Gives "uri path" for the newest request, the path cut after "InstaStory/" and any
     * underscore-digits run dropped; e.g. ".../InstaStory/videos/Aparat_1700.mp4" gives
     * "videos/Aparat.mp4".
     */
    private String lastDownload() {
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request r = dm.getRequest(dm.getRequestCount() - 1);
        return shadowOf(r).getUri() + " " + shadowOf(r).getDestination().getPath().replaceAll(".*InstaStory/|_\\d+", "");
    }

    /**
     * Leaves DownloadVideosMain as a click would, with a context and a showing progress dialog, so
     * response handlers can be called directly.
     */
    private void request() {
        DownloadVideosMain.context = main;
        DownloadVideosMain.progressDialog = new ProgressDialog(main);
        DownloadVideosMain.progressDialog.show();
    }

    @Test
    public void tiktokMethodOneTriesDetailThenGetLinksThenScrapeAndFails() throws Exception {
        // The click opens a dialog of methods and keeps the progress dialog open until one is
        // picked.
        download("http://vm.tiktok.com/ZMabc/");
        Dialog methods = ShadowDialog.getLatestDialog();
        assertFalse(progressClosed());
        methods.findViewById(R.id.tiktokMethod1).performClick();
        assertTrue(DownloadVideosMain.downloadThread instanceof TikTokDownloadThread);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.video_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(progressClosed());
        // Expected stage order: short link over http, the API, the getLinks service, the short
        // link again, then the scraping site; retainAll drops other hosts but keeps order and
        // repeats.
        List<String> stages = List.of("vm.tiktok.com", "api2.musical.ly:443", "youtube4kdownloader.com:443", "vm.tiktok.com", "tiktokdownload.online:443");
        hosts.retainAll(stages);
        assertEquals(stages, hosts);
    }

    /** The services answer over a trusted local TLS tunnel: no detail, getLinks without the keys, a page without links. */
    @Test
    public void tiktokAnswersWithoutAVideoEndOnlyInNotFound() throws Exception {
        // One certificate for the three service hosts, stored in a PKCS12 file that becomes the
        // JVM trust store below.
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("api2.musical.ly")
                .addSubjectAlternativeName("youtube4kdownloader.com").addSubjectAlternativeName("tiktokdownload.online").build();
        File store = File.createTempFile("trust", ".p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setCertificateEntry("tls", cert.certificate());
        try (OutputStream out = new FileOutputStream(store)) {
            keys.store(out, "test".toCharArray());
        }
        List<String> paths = new CopyOnWriteArrayList<>();
        MockWebServer tls = new MockWebServer();
        // With tunnelling on, the server first takes plain CONNECT requests; peek's
        // UPGRADE_TO_SSL_AT_END switches the socket to TLS after each is answered.
        tls.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
        tls.setProtocols(List.of(Protocol.HTTP_1_1));
        tls.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest r) {
                paths.add(r.getPath());
                String host = r.getHeader("Host");
                // CONNECT gets an empty 200 so the tunnel opens; the musical host gets 404,
                // youtube4k gets JSON without link keys, and the rest a page with no video.
                return r.getMethod().equals("CONNECT") ? new MockResponse()
                        : host.contains("musical") ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(host.contains("youtube4k") ? "{}" : "<p>no video</p>");
            }
        });
        tls.start(InetAddress.getByName("127.0.0.1"), 0);
        // Only the https port moves; plain http still hits the setUp server, which redirects the
        // tiktok link.
        System.setProperty("https.proxyPort", "" + tls.getPort());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        // Clearing the singleton makes the next getInstance build a new OkHttpClient once the
        // trust store properties are set; the finally block clears it again so other tests don't
        // reuse this client.
        ReflectionHelpers.setStaticField(RequestQueue.class, "instance", null);
        try {
            ShadowToast.reset();
            String link = "http://vm.tiktok.com/ZMabc/?s=1&u=2";
            download(link);
            ShadowDialog.getLatestDialog().findViewById(R.id.tiktokMethod1).performClick();
            waitFor(() -> main.getString(R.string.video_not_found).equals(ShadowToast.getTextOfLatestToast()));
            // The failures of all stages add up to a single not-found toast.
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(paths.contains("/results"));
            String lookup = paths.stream().filter(p -> p.startsWith("/ajax/getLinks.php")).findFirst().get();
            // A dummy https prefix lets HttpUrl decode the query; the video parameter must be the
            // whole link, its own "?s=1&u=2" included.
            assertEquals(link, HttpUrl.get("https://h" + lookup).queryParameter("video"));
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            ReflectionHelpers.setStaticField(RequestQueue.class, "instance", null);
            tls.shutdown();
            store.delete();
        }
    }

    @Test
    public void tiktokWebMethodsAndCancel() throws Exception {
        // Buttons for methods 7, 6 and 3, matched by index to the digits of "763" in the class
        // name check.
        int[] buttons = {R.id.tiktokMethod7, R.id.tiktokMethod6, R.id.tiktokMethod3};
        Intent next = null;
        for (int i = 0; i < 3; i++) {
            download("https://vm.tiktok.com/Z1/");
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            idle();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals("https://vm.tiktok.com/Z1/", next.getStringExtra("myvidurl"));
            assertTrue(next.getComponent().getClassName().endsWith("_method_" + "763".charAt(i)));
            assertTrue(progressClosed());
        }
        // The last intent is method 3's; its page loads the link, and a download the page starts
        // is queued under a fixed name.
        TikTokDownloadCloudBypassWebview_method_3 page = Robolectric.buildActivity(TikTokDownloadCloudBypassWebview_method_3.class, next).setup().get();
        WebView web = page.webView;
        assertEquals("https://vm.tiktok.com/Z1/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getDownloadListener().onDownloadStart("http://cdn.x/v.mp4", "ua", null, "video/mp4", 1);
        assertEquals("http://cdn.x/v.mp4 videos/Tiktok_video.mp4", lastDownload());

        // Cancel must close both the methods dialog and the progress dialog.
        download("https://m.musical.ly/v/2");
        ShadowDialog.getLatestDialog().findViewById(R.id.tiktokMethodCancel).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(progressClosed());
    }

    @Test
    public void sitePagesAreReadIntoChoiceDialogsAndThePickIsDownloaded() throws Exception {
        AlertDialog aparat = choiceFor("http://www.aparat.com/v/1");
        // Item 1 is the 720p entry, downloaded from the absolute cdn URL.
        assertEquals("720p", aparat.getListView().getAdapter().getItem(1));
        shadowOf(aparat).clickOnItem(1);
        assertEquals("http://cdn.aparat.com/c-720p.mp4 videos/Aparat.mp4", lastDownload());

        AlertDialog mashable = choiceFor("http://mashable.com/video/1");
        // Two entries: the og:video URL and the unescaped 360p URL.
        assertEquals(2, mashable.getListView().getAdapter().getCount());
        shadowOf(mashable).clickOnItem(1);
        assertEquals("http://v.mashable.com/b-360p.mp4 videos/Mashable.mp4", lastDownload());
        mashable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(mashable.isShowing());

        AlertDialog fb = choiceFor("http://www.facebook.com/watch/?v=1");
        assertEquals("HD", fb.getListView().getAdapter().getItem(0));
        shadowOf(fb).clickOnItem(0);
        idle();
        // Escaped slashes are unescaped and "&amp;" becomes "&" before the URL is queued.
        assertEquals("https://video.fbcdn.net/hd.mp4?a=1&b=2 videos/Facebook.mp4", lastDownload());
        assertEquals(main.getString(R.string.video_download_started), ShadowToast.getTextOfLatestToast());
        // The short facebook host also leads to a choice list; its negative button dismisses it.
        fb = choiceFor("http://fb.watch/x");
        fb.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(fb.isShowing());
    }

    @Test
    public void pagesWithoutVideoAndFailedFetchesEndWithAMessage() throws Exception {
        // "/empty" pages give not-found and "/missing" gets 502 from the proxy; facebook hosts end
        // in the same generic string for both.
        toastAfter("http://www.aparat.com/empty", R.string.video_not_found);
        toastAfter("http://www.aparat.com/missing", R.string.error_occ);
        toastAfter("http://mashable.com/empty", R.string.video_not_found);
        toastAfter("http://m.facebook.com/empty", R.string.somthing);
        toastAfter("http://m.facebook.com/missing", R.string.somthing);
    }

    @Test
    public void hostPicksTheWayAndNamedHostsFailCleanly() throws Exception {
        // The triller link goes over HTTPS to social.triller.co, refused at CONNECT; only the
        // closing of the progress dialog is awaited.
        download("https://triller.co/@u/video/abc-1");
        waitFor(OtherSitesTest::progressClosed);
        assertTrue(hosts.contains("social.triller.co:443"));
        // A host that is none of the named ones, site names in its path notwithstanding, is sent
        // to the general service and ends in error_occ.
        toastAfter("http://videos.example.org/tiktok/aparat", R.string.error_occ);
        assertTrue(hosts.contains("youtube4kdownloader.com:443"));

        // Feeding the callback one video URL directly queues it as Triller.mp4.
        new TrillerApiCallback().onResponse(new JSONObject("{\"videos\":[{\"video_url\":\"http://t.co/v.mp4\"}]}"));
        assertEquals("http://t.co/v.mp4 videos/Triller.mp4", lastDownload());
    }

    @Test
    public void qualityListKeepsOneRowPerQualityAndDownloadsTheClickedRow() throws Exception {
        request();
        VideoLinkFetcher fetcher = new VideoLinkFetcher(main, "http://videos.example.org/1");
        // Five entries give three rows, the test keeping one row per quality; row 2 is the m4a
        // audio, saved under audios with the title "A b: c" turned into "A_b_c" and an .mp3
        // ending.
        fetcher.new ResponseHandler().onResponse(new JSONObject("{\"data\":{\"title\":\"A b: c\",\"av\":["
                + "{\"url\":\"http://h/720.mp4\",\"quality\":\"720p\",\"mime\":\"video/mp4; codecs=x\"},{\"url\":\"http://h/7.mp4\",\"quality\":\"720P\"},"
                + "{\"url\":\"http://h/360.mp4\",\"quality\":\"360p\"},{\"url\":\"x\",\"quality\":\"1p\"}],"
                + "\"a\":[{\"url\":\"http://h/a.m4a\",\"quality\":\"128k\",\"mime\":\"audio/mp4\"}]}}"));
        idle();
        Dialog list = DownloadVideosMain.downloadDialog;
        LinearLayout rows = list.findViewById(R.id.downloadList);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).findViewById(R.id.qualityDownload).performClick();
        idle();
        assertTrue(lastDownload().matches("http://h/a\\.m4a audios/A_b_c.*\\.mp3"));
        assertFalse(list.isShowing());
        assertTrue(progressClosed());

        request();
        // One untitled entry still opens the list; its close button dismisses it together with the
        // progress dialog.
        fetcher.new ResponseHandler().onResponse(new JSONObject("{\"data\":{\"av\":[{\"url\":\"http://h/1.mp4\"}]}}"));
        idle();
        DownloadVideosMain.downloadDialog.findViewById(R.id.downloadClose).performClick();
        idle();
        assertFalse(DownloadVideosMain.downloadDialog.isShowing());
        assertTrue(progressClosed());

        request();
        // An empty answer gives an alert instead of the list; its positive button closes it with
        // the progress dialog.
        fetcher.new ResponseHandler().onResponse(new JSONObject("{}"));
        idle();
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(none.isShowing());
        assertTrue(progressClosed());
    }
}
