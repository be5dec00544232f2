/*
 * Covers the splash screen and the main screen's actions under Robolectric. The ad fields on
 * SplashActivity and MainLauncherActivity.sharedText are static and outlive each activity, so
 * defaults resets them around every test. splashTo serves a config from a MockWebServer on port
 * 8089, where the splash screen fetches /ads_config.json, and returns the screen it starts. Tests
 * press views with performClick, read started intents and dialogs through shadows, hand billing
 * callbacks straight to the listener classes, and read ad and purchase state from ShadowLog tags
 * and the "inappads" value in "whatsapp_pref", "nnn" unpaid and "ppp" paid.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.ads.MaxAdView;
import com.melterio.webpostegro.activities.*;
import com.melterio.webpostegro.extraFeatures.EarningAppWebviewActivity;
import com.melterio.webpostegro.extraFeatures.TikTokWebview;
import com.melterio.webpostegro.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import app.ui.listeners.*;
import app.ui.utils.AppUtils;
import app.ui.utils.InstagramPrefsLoader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start and the main screen's jobs, from the splash screen and the main screen's own views. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs both before and after each test, so static values set by one test cannot reach the
     * next.
     */
    @Before
    @After
    public void defaults() {
        SplashActivity.interstitialNetwork = SplashActivity.rewardedNetwork = SplashActivity.bannerNetwork = "none";
        MainLauncherActivity.sharedText = null;
    }

    /**
     * The sleep gives background threads time to work; idleFor then moves the main looper's clock
     * forward 500 ms, so delayed posts also run.
     */
    static void idle() throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static MainLauncherActivity main() {
        return Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
    }

    /**
     * Returns the started class and its "frag" extra, with "null" when the extra is absent, e.g.
     * "...StatusSaverActivity status".
     */
    static String open(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent().getClassName() + " " + i.getStringExtra("frag");
    }

    static String text(Object o, int id) {
        // Dialog and Activity share no findViewById base type, hence the branch.
        View v = o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((Activity) o).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the clipboard, then idles so the main screen can react to the change.
     */
    static void copy(Activity a, String link) throws Exception {
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("l", link));
        idle();
    }

    static BillingResult code(int c) {
        return BillingResult.newBuilder().setResponseCode(c).build();
    }

    /**
     * The "nnn" default for a missing key matches the unpaid adStatus that a fresh main screen
     * reports.
     */
    static String adPref(Activity a) {
        return a.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
    }

    /**
     * True when any log line under the tag contains the text.
     */
    static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
    }

    /** Starts the splash screen on a served config; its https prefetch goes to a closed local proxy. */
    static String splashTo(MockWebServer server, MockResponse config) throws Exception {
        // These system properties are process-wide, so the finally block clears them whatever
        // happens.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
        try {
            server.enqueue(config);
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // Polls up to 100 times, each with a 50 ms sleep plus looper time, for the next
            // screen.
            for (int i = 0; i < 100 && next == null; i++) {
                idle();
                next = shadowOf(s).getNextStartedActivity();
            }
            assertTrue(s.isFinishing());
            // The rate button still works on the finishing splash screen and opens the store page
            // for the app's package.
            s.findViewById(R.id.rateApp).performClick();
            assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
            assertEquals("/ads_config.json", server.takeRequest().getPath());
            // Waits up to about five seconds for every InstagramPrefetchThread to end, so none
            // keeps running into the next test or after the proxy settings are cleared.
            for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof InstagramPrefetchThread); i++) {
                Thread.sleep(50);
            }
            return next.getComponent().getClassName();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** The config's nine keys, a config without networks and a config error; the prefetch's page reader. */
    @Test
    public void splashLoadsAdConfigAndOpensMainScreen() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The fixed port is the one the splash screen's config request reaches;
            // try-with-resources shuts the server down.
            server.start(8089);
            String main = MainLauncherActivity.class.getName();
            assertEquals(main, splashTo(server, new MockResponse().setBody("{\"interstitialNetwork\":\"applovin\",\"rewardedNetwork\":\"facebook\","
                    + "\"bannerNetwork\":\"applovin\",\"maxInterstitialId\":\"i1\",\"maxRewardedId\":\"r1\",\"maxBannerId\":\"b1\","
                    + "\"fbInterstitialId\":\"i2\",\"fbRewardedId\":\"r2\",\"fbBannerId\":\"b2\"}")));
            assertEquals("applovin facebook applovin i1 r1 b1 i2 r2 b2", String.join(" ", SplashActivity.interstitialNetwork,
                    SplashActivity.rewardedNetwork, SplashActivity.bannerNetwork, SplashActivity.maxInterstitialId, SplashActivity.maxRewardedId,
                    SplashActivity.maxBannerId, SplashActivity.fbInterstitialId, SplashActivity.fbRewardedId, SplashActivity.fbBannerId));
            assertEquals("com.melterio.webpostegro", SplashActivity.appPackageName);
            // The statics are reset so that the next config's missing keys read as "none" instead
            // of the values just loaded.
            defaults();
            assertEquals(main, splashTo(server, new MockResponse().setBody("{\"maxBannerId\":\"b3\"}")));
            assertEquals("none none none b3", String.join(" ", SplashActivity.interstitialNetwork,
                    SplashActivity.rewardedNetwork, SplashActivity.bannerNetwork, SplashActivity.maxBannerId));
            // A 500 answer still opens the main screen and leaves the networks at "none".
            assertEquals(main, splashTo(server, new MockResponse().setResponseCode(500)));
            assertEquals("none", SplashActivity.bannerNetwork);

            // dataForUrl joins the name=value part of every Set-Cookie header with "; ", dropping
            // attributes such as Path, and sends the first entry of userAgentsList.
            server.enqueue(new MockResponse().addHeader("Set-Cookie", "csrftoken=c1; Path=/").addHeader("Set-Cookie", "mid=m2").setBody("page"));
            assertEquals("page", AppUtils.dataForUrl(server.url("/").toString()));
            assertEquals("csrftoken=c1; mid=m2", AppUtils.myInstagramTempCookies);
            assertEquals(AppUtils.userAgentsList.get(0), server.takeRequest().getHeader("User-Agent"));
        }
    }

    /** Shared link, permission and leave dialogs, every button, settings login/logout, supported apps. */
    @Test
    public void mainScreenButtonsDialogsAndScreens() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://vimeo.com/1");
        MainLauncherActivity m = Robolectric.buildActivity(MainLauncherActivity.class, send).setup().get();
        assertEquals("https://vimeo.com/1", m.linkBox.getText().toString());
        // The permission dialog opens at start; accepting it requests permissions with code 100.
        assertEquals(m.getString(R.string.permission_message), text(alert(), android.R.id.message));
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(100, shadowOf(m).getLastRequestedPermission().requestCode);
        assertEquals(GalleryActivity.class.getName() + " null", open(m, R.id.btnGallery));
        assertEquals(SettingActivity.class.getName() + " null", open(m, R.id.btnSettings));
        assertEquals(StatusSaverActivity.class.getName() + " status", open(m, R.id.btnStatus));
        assertEquals(StatusSaverActivity.class.getName() + " download", open(m, R.id.btnDownloads));
        assertEquals(AllSupportedApps.class.getName() + " null", open(m, R.id.btnSupportedApps));
        // The exit button uses the shared ExitAppListener.instance, so the listener itself is
        // compared, not a click.
        assertSame(ExitAppListener.instance, shadowOf((View) m.findViewById(R.id.btnExit)).getOnClickListener());
        // Back shows the leave dialog, and accepting it finishes the screen.
        m.onBackPressed();
        assertEquals(m.getString(R.string.leave_app), text(alert(), android.R.id.message));
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(m.isFinishing());

        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.btnLogin).performClick();
        ShadowActivity.IntentForResult login = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(200, login.requestCode);
        assertEquals(InstagramLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The preferences are saved before the result arrives, and the state label reads them on
        // receipt.
        new InstagramPrefsLoader(s).savePreferences(new ModelInstagramPref("42", "sess"));
        shadowOf(s).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(s.getString(R.string.logged_in), text(s, R.id.loginState));
        s.findViewById(R.id.btnLogout).performClick();
        assertEquals(s.getString(R.string.logged_out), text(s, R.id.loginState));
        // Logout empties the stored session id.
        assertEquals("", new InstagramPrefsLoader(s).loadPreferences().PREFERENCE_SESSIONID);

        AllSupportedApps apps = Robolectric.buildActivity(AllSupportedApps.class).setup().get();
        assertEquals(TikTokWebview.class.getName() + " null", open(apps, R.id.btnTikTokBrowser));
        assertEquals(EarningAppWebviewActivity.class.getName() + " null", open(apps, R.id.btnEarningApp));
        assertEquals(MainActivityLivewallpaper.class.getName() + " null", open(apps, R.id.btnLiveWallpaper));
    }

    /** Each of the nine buttons saves its language, applies it and recreates; a new start applies it again. */
    @Test
    public void languageDialogSavesAppliesAndKeepsChoice() throws Exception {
        // ids and codes are parallel: index i of one matches index i of the other.
        int[] ids = {R.id.lang_en, R.id.lang_ar, R.id.lang_de, R.id.lang_fr, R.id.lang_hi, R.id.lang_pt, R.id.lang_tr, R.id.lang_ur, R.id.lang_zh};
        String[] codes = "en ar de fr hi pt tr ur zh".split(" ");
        for (int i = 0; i < ids.length; i++) {
            MainLauncherActivity m = main();
            m.findViewById(R.id.btnLanguage).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(ids[i]).performClick();
            idle();
            assertEquals(codes[i], m.getSharedPreferences("lang_pref", 0).getString("lang", null));
            // The choice is applied to Locale's default at once, and the old screen is destroyed
            // because it is recreated.
            assertEquals(codes[i], Locale.getDefault().getLanguage());
            assertTrue(m.isDestroyed());
            assertFalse(d.isShowing());
        }
        // Resetting to US forces the next start to read "zh" back from lang_pref.
        Locale.setDefault(Locale.US);
        MainLauncherActivity m = main();
        assertEquals("zh", Locale.getDefault().getLanguage());
        assertEquals("zh", m.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Unpaid asks for the ad (cancel, then watch), copied links go to the download path, off stops; paid turns on at once. */
    @Test
    public void autoSwitchUnpaidAndPaid() throws Exception {
        MainLauncherActivity m = main();
        m.autoSwitch.performClick();
        // Unpaid, turning auto mode on first asks whether to watch an ad; declining leaves the
        // switch off and copied links are ignored.
        assertEquals(m.getString(R.string.doyouseead), text(alert(), android.R.id.message));
        alert().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(m.autoSwitch.isChecked());
        copy(m, "https://www.instagram.com/p/a1/");
        assertEquals("", m.linkBox.getText().toString());

        m.autoSwitch.performClick();
        // With every network at "none", accepting still turns the switch on.
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(m.autoSwitch.isChecked());
        copy(m, "https://www.instagram.com/p/a2/");
        assertEquals("https://www.instagram.com/p/a2/", m.linkBox.getText().toString());
        // A copied link lands in the link box and opens the choose-method dialog, the same path as
        // a typed download.
        assertEquals(m.getString(R.string.choose_method), text(alert(), android.R.id.message));
        // Turning the switch off needs no prompt, and later copies are ignored.
        m.autoSwitch.performClick();
        assertFalse(m.autoSwitch.isChecked());
        copy(m, "https://www.instagram.com/p/a3/");
        assertEquals("https://www.instagram.com/p/a2/", m.linkBox.getText().toString());

        // commit writes the value before the next screen is built, so it starts as paid.
        m.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "ppp").commit();
        MainLauncherActivity paid = main();
        Dialog before = ShadowDialog.getLatestDialog();
        paid.autoSwitch.performClick();
        // A paid switch turns on without any dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(paid.autoSwitch.isChecked());
        copy(paid, "https://www.instagram.com/p/a4/");
        assertEquals("https://www.instagram.com/p/a4/", paid.linkBox.getText().toString());
    }

    /** No product yet, product kept, store absent answers the purchase flow; only an acknowledged purchase pays. */
    @Test
    public void removeAdsStaysUnpaidUntilAcknowledged() throws Exception {
        MainLauncherActivity m = main();
        assertEquals("nnn", m.adStatus);
        m.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals(m.getString(R.string.product_not_ready), ShadowToast.getTextOfLatestToast());
        // A "remove_ads" product is handed to the handler, as the billing client would deliver it.
        new SkuDetailsHandler(m).onSkuDetailsResponse(code(0), List.of(new SkuDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\"}")));
        assertEquals("remove_ads", m.skuDetails.getSku());
        m.findViewById(R.id.btnRemoveAds).performClick();
        // With a product present the purchase flow starts; with no store available in the test it
        // ends in the error toast.
        idle();
        assertEquals("Error has occured", ShadowToast.getTextOfLatestToast());
        // An unacknowledged purchase leads to an acknowledge attempt, logged with response code
        // -1, and the paid value is not written.
        new PurchaseUpdateListener(m).onPurchasesUpdated(code(0), List.of(new Purchase("{\"purchaseToken\":\"t\",\"acknowledged\":false}", "s")));
        idle();
        assertTrue(logged("TAG_INAPP", "response code: -1"));
        assertEquals("nnn", adPref(m));
        // Only a successful acknowledge writes "ppp", which a new main screen then reads.
        new PurchaseResultHandler(m).onAcknowledgePurchaseResponse(code(0));
        assertEquals(m.getString(R.string.purchasedone), ShadowToast.getTextOfLatestToast());
        assertEquals("ppp", main().adStatus);
    }

    /** Purchase result codes 1 (cancelled), 4, other, 7 (already owned). */
    @Test
    public void purchaseResultCodes() throws Exception {
        MainLauncherActivity m = main();
        PurchaseUpdateListener l = new PurchaseUpdateListener(m);
        // Code 1 shows no toast at all.
        l.onPurchasesUpdated(code(1), null);
        assertEquals(0, ShadowToast.shownToastCount());
        l.onPurchasesUpdated(code(4), null);
        assertEquals("ITEM_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
        // A code with no case of its own gets the generic error toast and leaves the ad value
        // unpaid.
        l.onPurchasesUpdated(code(6), null);
        assertEquals("Error has occured", ShadowToast.getTextOfLatestToast());
        assertEquals("nnn", adPref(m));
        // Code 7 shows a toast and a framework dialog and marks the app paid.
        l.onPurchasesUpdated(code(7), null);
        assertEquals(m.getString(R.string.itemowned), ShadowToast.getTextOfLatestToast());
        assertEquals(m.getString(R.string.adsareremoved), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals("ppp", adPref(m));
    }

    /** Install states reach the registered listener (Play Core's process-wide manager is dropped first, as at a new start). */
    @Test
    public void installStateListenerHidesNativeAdUntilInstalled() throws Exception {
        // The static field is cleared by reflection, which needs setAccessible, so the next main
        // screen creates a new manager and registers its listener on it.
        Field f = Class.forName("com.google.android.play.core.appupdate.w").getDeclaredField("a");
        f.setAccessible(true);
        f.set(null, null);
        MainLauncherActivity m = main();
        assertTrue(m.appUpdateManager.isInitialized());
        View ad = m.findViewById(R.id.native_container_main);
        assertSame(ad, m.nativeadContainer.native_container_main);
        // A broadcast in the form Play Core's install-status receiver expects, for this app's
        // package.
        Intent state = new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", m.getPackageName()).putExtra("install.status", 11);
        m.sendBroadcast(state);
        idle();
        assertEquals(View.GONE, ad.getVisibility());
        ad.setVisibility(View.VISIBLE);
        // After this status a repeat of the first one no longer hides the ad, so the listener
        // stops acting after it.
        m.sendBroadcast(new Intent(state).putExtra("install.status", 4));
        idle();
        m.sendBroadcast(state);
        idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    /** A started Facebook banner 90 dp below the buttons; banner in its container, interstitials on navigation, rewarded on auto mode, each failing to its listener; none when paid. */
    @Test
    public void adsByConfiguredNetworkReportToTheirListeners() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start(8089);
            // The splash run sets bannerNetwork and fbBannerId statically; the server is closed
            // afterwards, and the values remain for the next screen.
            splashTo(server, new MockResponse().setBody("{\"bannerNetwork\":\"facebook\",\"fbBannerId\":\"fb-ban-1\"}"));
        }
        MainLauncherActivity m = main();
        View banner = ((ViewGroup) m.findViewById(R.id.bannerContainer)).getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        // 90 dp in pixels: at density 1.0 that is 90, and at 2.75 it is 247.5, which rounds to
        // 248.
        assertEquals(Math.round(90 * m.getResources().getDisplayMetrics().density), banner.getHeight());
        // The banner does not push the link box or the buttons out of the layout; each still has a
        // positive height.
        for (int id : new int[] {R.id.linkBox, R.id.btnDownload, R.id.btnExit}) {
            assertTrue(m.findViewById(id).getHeight() > 0);
        }
        // The networks are switched directly between screens, without another splash run.
        SplashActivity.interstitialNetwork = SplashActivity.bannerNetwork = "applovin";
        SplashActivity.rewardedNetwork = "facebook";
        m = main();
        assertTrue(((ViewGroup) m.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof MaxAdView);
        // A gallery click asks the configured interstitial network for an ad; accepting auto mode
        // asks the rewarded network for one.
        m.findViewById(R.id.btnGallery).performClick();
        m.autoSwitch.performClick();
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        SplashActivity.interstitialNetwork = "facebook";
        SplashActivity.rewardedNetwork = "applovin";
        m.findViewById(R.id.btnStatus).performClick();
        // The first click turns the switch off again, and the second one asks for the ad once
        // more, now from the other network.
        m.autoSwitch.performClick();
        m.autoSwitch.performClick();
        alert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Each ad type's failure reaches its own listener, which logs under its tag.
        for (String tag : "MaxBanner MaxInterstitial FbRewarded FbInterstitial MaxRewarded".split(" ")) {
            assertTrue(tag, logged(tag, "failed to load"));
        }
        // Once paid, no banner view is added to the container.
        m.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "ppp").commit();
        assertEquals(0, ((ViewGroup) main().findViewById(R.id.bannerContainer)).getChildCount());
    }
}
