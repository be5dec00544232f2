/*
 * Drives the link download on the download fragment from end to end. Each test queues canned
 * answers on a local MockWebServer, opens the screen as a user would, types the server's /p/XYZ/
 * URL and presses download, then waits for the button text to return to "Download". The requests
 * the app sent are read back from the server in order, so tests can check their paths and Cookie
 * headers. setUp fixes the temporary cookie before every test, which makes the retry's header
 * predictable.
 */
package com.melterio.webpostegro;

import static com.melterio.webpostegro.InstagramDownloadTest.CAROUSEL;
import static com.melterio.webpostegro.InstagramDownloadTest.GCAROUSEL;
import static com.melterio.webpostegro.InstagramDownloadTest.await;
import static com.melterio.webpostegro.InstagramDownloadTest.dm;
import static com.melterio.webpostegro.InstagramDownloadTest.gimg;
import static com.melterio.webpostegro.InstagramDownloadTest.gql;
import static com.melterio.webpostegro.InstagramDownloadTest.gvid;
import static com.melterio.webpostegro.InstagramDownloadTest.img;
import static com.melterio.webpostegro.InstagramDownloadTest.items;
import static com.melterio.webpostegro.InstagramDownloadTest.login;
import static com.melterio.webpostegro.InstagramDownloadTest.next;
import static com.melterio.webpostegro.InstagramDownloadTest.ok;
import static com.melterio.webpostegro.InstagramDownloadTest.refused;
import static com.melterio.webpostegro.InstagramDownloadTest.saved;
import static com.melterio.webpostegro.InstagramDownloadTest.vid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.utils.AppUtils;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.StatusSaverActivity;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** The download screen (StatusSaverActivity, frag "download") and its four workers, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {
    /**
     * The text itemDownloadText shows when a press ends without any file, whether the body could
     * not be parsed or the connection was lost.
     */
    static final String FAILED = "Failed to download due to some technical error! Please try again later.";
    /**
     * JUnit makes one instance per test method, so each test gets its own server. Its request
     * count keeps growing across the presses inside one test, which is why end() takes running
     * totals.
     */
    MockWebServer server = new MockWebServer();
    StatusSaverActivity act;
    DownloadMainFragment frag;

    @Before
    public void setUp() throws Exception {
        server.start();
        // refusedPostIsRetriedThenAsksForTheLogin checks that a retry after a refusal sends
        // exactly this value as its Cookie header.
        AppUtils.myInstagramTempCookies = "csrftoken=tmp";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the screen from the main screen's "downloads" button, types the link and presses download. */
    void press(MockResponse... answers) {
        // Answers must be queued before the click, because the request is sent on another thread
        // as soon as download is pressed. The server hands them out one per request, in queue
        // order.
        for (MockResponse r : answers) {
            server.enqueue(r);
        }
        // Clears download requests left by an earlier press, so the counts checked afterwards
        // cover this press only.
        ShadowDownloadManager.reset();
        MainLauncherActivity main = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
        main.findViewById(R.id.btnDownloads).performClick();
        // Builds the status screen from the intent that the main screen's click started, so it
        // opens with the extras that click set.
        act = Robolectric.buildActivity(StatusSaverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        frag = (DownloadMainFragment) act.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) frag.getView().findViewById(R.id.link_edit)).setText(server.url("/p/XYZ/").toString());
        // Returns right after the click, while the request is still running off the main thread.
        frag.downloadTv.performClick();
    }

    /**
     * Presses download, then waits until files download requests exist and the button reads
     * "Download" again. It returns saved() for a path check; for example, download(2,
     * ok(GCAROUSEL)) yields two comma-separated paths.
     */
    String download(int files, MockResponse... answers) throws InterruptedException {
        press(answers);
        await(() -> dm().getRequestCount() == files && "Download".contentEquals(frag.downloadTv.getText()));
        return saved();
    }

    /**
     * Waits for a press that saves nothing. The server must have seen at least requests requests
     * since the test began, and the button must read "Download" again. For example, end(4) follows
     * two earlier requests plus one refusal and its retry. The progress bar must then be hidden.
     */
    void end(int requests) throws InterruptedException {
        await(() -> server.getRequestCount() >= requests && "Download".contentEquals(frag.downloadTv.getText()));
        assertEquals(View.GONE, frag.downloadProgress.getVisibility());
    }

    String text() {
        return frag.itemDownloadText.getText().toString();
    }

    @Test
    public void linkDownloadsThePhotoAndSaysSo() throws Exception {
        server.enqueue(ok(gql(gimg("big"))));
        press();
        // Checked right after the click, before the main looper runs, to catch the busy state.
        assertEquals(frag.getString(R.string.dl_downloading), frag.downloadTv.getText().toString());
        assertEquals(View.VISIBLE, frag.downloadProgress.getVisibility());
        assertTrue(frag.getProgressDralogGenaratinglink().isShowing());
        // Running the posted main-thread work dismisses the generating-link dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(frag.getProgressDralogGenaratinglink().isShowing());
        end(1);
        assertEquals("InstaStory/images/big.png", saved());
        assertEquals("Photo Downloaded Successfully ...", text());
        assertEquals("/p/XYZ/?__a=1&__d=dis", next(server).getPath());
    }

    @Test
    public void bothFormatsSaveEveryItemWithTheSavedLoginCookie() throws Exception {
        assertEquals("InstaStory/videos/e1.mp4,InstaStory/images/e2.png", download(2, ok(GCAROUSEL)));
        // No login has happened yet, so the first request carries an empty Cookie header.
        assertEquals("", next(server).getHeader("Cookie"));
        assertEquals("InstaStory/videos/gv.mp4", download(1, ok(gql(gvid("gv")))));
        // Discards the single-video request, so the next call to next(server) reads the logged-in
        // one.
        next(server);
        login("9");
        // Once logged in, file names take a null_ prefix plus digits, so only a pattern can be
        // checked.
        assertTrue(download(1, ok(items(1, img("p")))).matches("InstaStory/images/null_\\d+\\.png"));
        assertEquals("ds_user_id=9; sessionid=s9", next(server).getHeader("Cookie"));
        assertTrue(DownloadMainFragment.isLoggedIn);
        assertTrue(download(1, ok(items(2, vid("v")))).matches("InstaStory/videos/null_\\d+\\.mp4"));
        assertTrue(download(2, ok(CAROUSEL)).matches("InstaStory/images/null_\\d+\\.png,InstaStory/videos/null_\\d+\\.mp4"));
        assertEquals("Video Downloaded Successfully ...", text());
    }

    @Test
    public void refusedPostIsRetriedThenAsksForTheLogin() throws Exception {
        // A single refusal is retried once and the second answer succeeds, which costs two
        // requests.
        assertEquals("InstaStory/videos/v.mp4", download(1, refused(), ok(gql(gvid("v")))));
        // Two refusals in a row use up the retry. The press ends with the private-post text and a
        // login prompt.
        press(refused(), refused());
        end(4);
        assertEquals("This post is private. Please log in to Instagram to download it.", text());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(act).peekNextStartedActivityForResult().intent;
        assertEquals(InstagramLoginActivity.class.getName(), started.getComponent().getClassName());
        // Returning RESULT_OK from the login screen marks the fragment as logged in.
        shadowOf(act).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(DownloadMainFragment.isLoggedIn);
        login("9");
        press(refused(), refused());
        end(6);
        // Skips the four requests of the earlier presses to reach this press's pair.
        for (int i = 0; i < 4; i++) {
            next(server);
        }
        // A logged-in first attempt sends the login cookie, and its retry falls back to the
        // temporary cookie. The refusal then logs the fragment out and shows the save-account
        // prompt in main.
        assertEquals("ds_user_id=9; sessionid=s9", next(server).getHeader("Cookie"));
        assertEquals("csrftoken=tmp", next(server).getHeader("Cookie"));
        assertFalse(DownloadMainFragment.isLoggedIn);
        assertEquals(View.VISIBLE, frag.main.getVisibility());
        assertEquals(View.GONE, frag.semiItem.getVisibility());
        assertTrue(frag.mainItemTv.getText().toString().startsWith("Please save your INSTAGRAM account"));
    }

    @Test
    public void unreadableOrLostAnswerEndsInTheFailureText() throws Exception {
        // Each press checks one failure path. The end() totals add up to 1, then 3 (a refusal plus
        // its retry), then 4, then 6.
        press(ok("<html>"));
        end(1);
        assertEquals(FAILED, text());
        press(refused(), ok("<html>"));
        end(3);
        assertEquals(FAILED, text());
        login("9");
        press(ok("<html>"));
        end(4);
        assertEquals(FAILED, text());
        // The retry's connection is dropped after the request is read, so no answer ever arrives.
        press(refused(), new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        end(6);
        assertEquals(FAILED, text());
        // None of the four failing presses produced a download request.
        assertEquals(0, dm().getRequestCount());
    }
}
