/*
 * Drives the main screen's Instagram download end to end against a local MockWebServer. choose
 * builds the activity, types a link that points at the server, presses download and clicks one of
 * the confirm dialog's buttons; download then waits through await until the shadow DownloadManager
 * holds the expected number of requests. The static builders produce two JSON shapes, an items
 * array and a graphql shortcode_media object, and each test enqueues its answers in the order the
 * requests are made. Login is the preference saved through InstagramPrefsLoader, and setUp seeds
 * AppUtils.myInstagramTempCookies, which the retry after a refusal is asserted to send.
 */
package com.melterio.webpostegro;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.ui.utils.AppUtils;
import app.ui.utils.InstagramPrefsLoader;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** An Instagram link on the main screen, the confirm dialog's three choices and the Kotlin workers, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadTest {
    /**
     * JUnit builds one instance per test method, so each test starts and shuts down a server of
     * its own.
     */
    MockWebServer server = new MockWebServer();
    MainLauncherActivity act;

    /**
     * The tests pair type 1 with img, 2 with vid and 8 with a carousel_media list; the username
     * becomes the prefix of each saved file name.
     */
    static String items(int type, String media) {
        return "{\"items\":[{\"media_type\":" + type + ",\"user\":{\"username\":\"bob\"}," + media + "}]}";
    }

    static String img(String n) {
        return "\"image_versions2\":{\"candidates\":[{\"url\":\"http://cdn.test/" + n + ".jpg\"}]}";
    }

    static String vid(String n) {
        return "\"video_versions\":[{\"url\":\"http://cdn.test/" + n + ".mp4\"}]";
    }

    static final String CAROUSEL = items(8, "\"carousel_media\":[{\"media_type\":1," + img("c1") + "},{\"media_type\":2," + vid("c2") + "}]");

    static String gql(String media) {
        return "{\"graphql\":{\"shortcode_media\":{\"owner\":{\"username\":\"ann\"}," + media + "}}}";
    }

    /**
     * Two display_resources are listed, and the ann_big.png assertion shows that the last one is
     * the one saved.
     */
    static String gimg(String n) {
        return "\"display_resources\":[{\"src\":\"http://cdn.test/small.jpg\"},{\"src\":\"http://cdn.test/" + n + ".jpg\"}]";
    }

    static String gvid(String n) {
        return "\"is_video\":true,\"video_url\":\"http://cdn.test/" + n + ".mp4\"";
    }

    /**
     * The children are a video and then an image, and they are saved in that order: ann_e1.mp4,
     * then ann_e2.png.
     */
    static final String GCAROUSEL = gql("\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{" + gvid("e1") + "}},{\"node\":{" + gimg("e2") + "}}]}");

    static MockResponse ok(String body) {
        return new MockResponse().setBody(body);
    }

    /**
     * A 403 answer is what triggers the retry and, when the retry fails too, the login prompt.
     */
    static MockResponse refused() {
        return new MockResponse().setResponseCode(403);
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, idling the main looper between checks so
     * that callbacks posted to the main thread run. A timeout does not fail here; the caller's
     * next assertion does.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs once more after the condition holds, so that work posted just after it also runs,
        // such as closing the progress dialog.
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requests accumulate until ShadowDownloadManager.reset, which choose calls before each run.
     */
    static ShadowDownloadManager dm() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The enqueued destinations from "InstaStory/" on, comma separated. */
    static String saved() {
        // Each path is cut at "InstaStory/", so the device's storage prefix does not matter. A
        // path without that folder makes indexOf return -1 and substring throw. Example result:
        // "InstaStory/images/bob_c1.png,InstaStory/videos/bob_c2.mp4".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dm().getRequestCount(); i++) {
            String p = shadowOf(dm().getRequest(i)).getDestination().getPath();
            sb.append(sb.length() > 0 ? "," : "").append(p.substring(p.indexOf("InstaStory/")));
        }
        return sb.toString();
    }

    /**
     * The session is "s" plus the id, so login("7") is later sent as "ds_user_id=7; sessionid=s7".
     */
    static void login(String id) {
        new InstagramPrefsLoader(RuntimeEnvironment.getApplication()).savePreferences(new ModelInstagramPref(id, "s" + id));
    }

    /**
     * The host is the local server while the query carries instagram.com; the first request's path
     * is /p/ABC/?__a=1&__d=dis, so this query is replaced before sending.
     */
    String link() {
        return server.url("/p/ABC/") + "?utm_source=instagram.com";
    }

    /**
     * Waits up to five seconds and returns null on timeout, which makes a caller's getHeader
     * throw.
     */
    static RecordedRequest next(MockWebServer s) throws InterruptedException {
        return s.takeRequest(5, TimeUnit.SECONDS);
    }

    /**
     * Takes the next recorded request, so calls must follow the order in which requests were made.
     */
    String cookie() throws InterruptedException {
        return next(server).getHeader("Cookie");
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Seeds the temporary cookies that the retry after a 403 is asserted to send as
        // "csrftoken=tmp".
        AppUtils.myInstagramTempCookies = "csrftoken=tmp";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Types the link, presses download and picks a choice of the confirm dialog. */
    void choose(int button, MockResponse... answers) {
        for (MockResponse r : answers) {
            server.enqueue(r);
        }
        // Both resets make the request counts and the latest toast refer to this run only; dialogs
        // are not reset, so the latest dialog is the one the click just opened.
        ShadowDownloadManager.reset();
        ShadowToast.reset();
        act = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.linkBox)).setText(link());
        act.findViewById(R.id.btnDownload).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The assertions show that the positive and negative buttons read the items format and the
        // neutral button reads the graphql format.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String download(int button, int files, MockResponse... answers) throws InterruptedException {
        choose(button, answers);
        await(() -> dm().getRequestCount() == files);
        return saved();
    }

    @Test
    public void sharedLinkSavesThePhoto() throws Exception {
        server.enqueue(ok(items(1, img("pic"))));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link());
        // The ACTION_SEND text fills the link box, so the download needs no typing.
        act = Robolectric.buildActivity(MainLauncherActivity.class, share).setup().get();
        act.findViewById(R.id.btnDownload).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the choice, the progress dialog is the latest dialog; it is expected closed
        // once the file is queued.
        assertEquals(act.progressDialog, ShadowDialog.getLatestDialog());
        await(() -> dm().getRequestCount() == 1);
        assertEquals("InstaStory/images/bob_pic.png", saved());
        assertEquals("http://cdn.test/pic.jpg", shadowOf(dm().getRequest(0)).getUri().toString());
        // Only the original query is replaced by __a=1&__d=dis.
        assertEquals("/p/ABC/?__a=1&__d=dis", next(server).getPath());
        assertFalse(act.progressDialog.isShowing());
    }

    @Test
    public void bothFormatsSaveEveryItemWithTheSavedLoginCookie() throws Exception {
        // Without a saved login the request still carries a Cookie header, but it is empty.
        assertEquals("InstaStory/images/ann_big.png", download(BUTTON_NEUTRAL, 1, ok(gql(gimg("big")))));
        assertEquals("", cookie());
        assertEquals("InstaStory/images/bob_c1.png,InstaStory/videos/bob_c2.mp4", download(BUTTON_NEGATIVE, 2, ok(CAROUSEL)));
        // This reads the negative run's request, because the earlier cookie() call already took
        // the neutral run's request.
        assertTrue(next(server).getHeader("User-Agent").startsWith("Instagram "));
        // From here on, both formats are expected to send the saved session as the Cookie header.
        login("7");
        assertEquals("InstaStory/videos/bob_v.mp4", download(BUTTON_POSITIVE, 1, ok(items(2, vid("v")))));
        assertEquals("ds_user_id=7; sessionid=s7", cookie());
        assertEquals("InstaStory/videos/ann_gv.mp4", download(BUTTON_NEUTRAL, 1, ok(gql(gvid("gv")))));
        assertEquals("ds_user_id=7; sessionid=s7", cookie());
        assertEquals("InstaStory/videos/ann_e1.mp4,InstaStory/images/ann_e2.png", download(BUTTON_NEUTRAL, 2, ok(GCAROUSEL)));
    }

    @Test
    public void refusedPostIsRetriedThenEndsInTheLoginPrompt() throws Exception {
        // For each of the two buttons, two 403s produce two requests: the first with an empty
        // cookie, the retry with the temporary cookies. Then the login prompt opens.
        for (int button : new int[] {BUTTON_POSITIVE, BUTTON_NEUTRAL}) {
            choose(button, refused(), refused());
            // The confirm dialog is the androidx AlertDialog and the prompt is the framework one,
            // so the class check waits for the prompt.
            await(() -> ShadowDialog.getLatestDialog().getClass() == AlertDialog.class);
            assertEquals("", cookie());
            assertEquals("csrftoken=tmp", cookie());
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(act.getString(R.string.urlisprivate), shadowOf(prompt).getMessage());
            prompt.getButton(BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Accepting the prompt starts the login screen for result with code 200, the same code
            // the settings screen uses.
            ShadowActivity.IntentForResult login = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(InstagramLoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(200, login.requestCode);
        }
        // A single 403 followed by a good answer saves the file on the retry.
        assertEquals("InstaStory/images/bob_p.png", download(BUTTON_POSITIVE, 1, refused(), ok(items(1, img("p")))));
        assertEquals("InstaStory/videos/ann_v.mp4", download(BUTTON_NEUTRAL, 1, refused(), ok(gql(gvid("v")))));
    }

    @Test
    public void unreadableOrLostAnswerEndsInTheErrorMessage() throws Exception {
        // A saved login is present, so every run reaches the server with the session cookie set.
        login("7");
        MockResponse lost = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        // Pairs a button with the number of requests its run must make: for example, the neutral
        // button with three unreadable pages makes 3 requests, and the positive button with one
        // makes 1.
        int[][] runs = {{BUTTON_POSITIVE, 1}, {BUTTON_NEUTRAL, 3}, {BUTTON_POSITIVE, 2}, {BUTTON_NEUTRAL, 2},
                {BUTTON_POSITIVE, 1}, {BUTTON_NEUTRAL, 1}, {BUTTON_POSITIVE, 2}, {BUTTON_NEUTRAL, 2}};
        MockResponse[][] answers = {{ok("<html>")}, {ok("<html>"), ok("<html>"), ok("<html>")}, {refused(), ok("{}")},
                {refused(), ok("<html>")}, {lost}, {lost}, {refused(), lost}, {refused(), lost}};
        for (int i = 0; i < runs.length; i++) {
            int before = server.getRequestCount();
            choose(runs[i][0], answers[i]);
            // Waits for any toast; the extra 300 ms lets any further request arrive, so a run that
            // makes too many requests is caught by the count below.
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            Thread.sleep(300);
            assertEquals(act.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
            assertEquals(before + runs[i][1], server.getRequestCount());
            // No failing run queues a download.
            assertEquals(0, dm().getRequestCount());
        }
    }
}
