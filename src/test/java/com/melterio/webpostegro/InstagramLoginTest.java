/*
 * Follows the Instagram login round trip. Settings starts the login screen for result; that
 * screen's WebViewClient finishes it only once CookieManager holds both ds_user_id and sessionid,
 * and the values are stored through InstagramPrefsLoader. Logging out from settings clears the
 * saved id, the WebView cookies and the state label. cookieSent reuses InstagramDownloadTest's
 * helpers to show that a later download sends an empty Cookie header.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.utils.InstagramPrefsLoader;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.SettingActivity;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The login screen started from settings saves the session cookies; logout clears them. */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginTest {

    @Test
    public void loginSavesTheSessionAndLogoutClearsIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView state = settings.findViewById(R.id.loginState);
        assertEquals(settings.getString(R.string.logged_out), state.getText().toString());
        settings.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        InstagramLoginActivity login = Robolectric.buildActivity(InstagramLoginActivity.class, started.intent).setup().get();
        // The WebView is read from the activity's field, so its shadow can report the loaded URL
        // and its client.
        WebView web = login.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(login.getString(R.string.instagram_login_url), url);

        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; with only the
        // user id cookie set, the screen stays open.
        CookieManager.getInstance().setCookie(url, "ds_user_id=42");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(login.isFinishing());
        // Once sessionid is also present the screen finishes with RESULT_OK, and the URL-encoded
        // value is stored as is, "42%3Aab".
        CookieManager.getInstance().setCookie(url, "sessionid=42%3Aab");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        ModelInstagramPref pref = new InstagramPrefsLoader(settings).loadPreferences();
        assertEquals("42", pref.PREFERENCE_USERID);
        assertEquals("42%3Aab", pref.PREFERENCE_SESSIONID);

        // The activities were built separately and the result is not delivered between them, so it
        // is passed to settings by hand.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(settings.getString(R.string.logged_in), state.getText().toString());
        settings.findViewById(R.id.btnLogout).performClick();
        assertEquals("", new InstagramPrefsLoader(settings).loadPreferences().PREFERENCE_USERID);
        assertEquals(settings.getString(R.string.logged_out), state.getText().toString());
        // getCookie gives null once no cookie is left for the URL.
        assertNull(CookieManager.getInstance().getCookie(url));
        assertEquals("", cookieSent());
    }

    /** The Cookie header the main screen's download sends now. */
    static String cookieSent() throws Exception {
        MockWebServer server = new MockWebServer();
        // One photo answer, so the download ends with one queued file.
        server.enqueue(InstagramDownloadTest.ok(InstagramDownloadTest.items(1, InstagramDownloadTest.img("p"))));
        MainLauncherActivity main = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.linkBox)).setText(server.url("/p/A/") + "?instagram.com");
        main.findViewById(R.id.btnDownload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The header is read before waiting, because takeRequest blocks for up to five seconds
        // until the request arrives.
        String cookie = InstagramDownloadTest.next(server).getHeader("Cookie");
        // Waits for the queued file, so the worker is done before the server shuts down.
        InstagramDownloadTest.await(() -> InstagramDownloadTest.dm().getRequestCount() == 1);
        server.shutdown();
        return cookie;
    }
}
