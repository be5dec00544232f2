/*
 * Reaches each extra feature as a user would: the main screen's supported-apps button first, then
 * one button on the apps screen. Robolectric runs no JavaScript, so the TikTok test calls the
 * page's registered bridge object by hand. The earning test invokes the WebViewClient callbacks
 * directly. The wallpaper test places files in the shadow external storage and inspects the
 * chooser intent. The main looper stays paused, so idle() must advance virtual time for any posted
 * or delayed work.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.melterio.webpostegro.activities.AllSupportedApps;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.extraFeatures.EarningAppWebviewActivity;
import com.melterio.webpostegro.extraFeatures.TikTokWebview;
import com.melterio.webpostegro.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.melterio.webpostegro.extraFeatures.videolivewallpaper.VideoLiveWallpaperService;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The supported-apps screen's TikTok browser, earning page and video live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {

    /**
     * Follows two hops of started-activity intents and asserts that the second one targets screen
     * before building it. A wrong button therefore fails on this assertion.
     */
    private static <T extends Activity> T open(int button, Class<T> screen) {
        MainLauncherActivity main = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
        main.findViewById(R.id.btnSupportedApps).performClick();
        Activity apps = Robolectric.buildActivity(AllSupportedApps.class, shadowOf(main).getNextStartedActivity()).setup().get();
        apps.findViewById(button).performClick();
        Intent next = shadowOf(apps).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Advances the paused main looper by ms of virtual time, running work posted with delays up to
     * then. idle(0) runs only the work already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tiktokBrowserReadsThePlayingVideosSrcAndSavesIt() {
        TikTokWebview screen = open(R.id.btnTikTokBrowser, TikTokWebview.class);
        WebView web = screen.binding.webView;
        assertEquals(screen.getString(R.string.tiktok_home_url), shadowOf(web).getLastLoadedUrl());
        // After about a second of virtual time, the screen loads a javascript: URL that hands the
        // page's HTML to the HTMLOUT interface.
        idle(1100);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.showHTML('tiktok',"));
        // The test calls the registered interface itself, passing the values a page would send.
        TikTokWebview.TikTokWebviewHost page = (TikTokWebview.TikTokWebviewHost) shadowOf(web).getJavascriptInterface("HTMLOUT");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));

        // The string "null" counts as no video: mode stays 0 and the open button saves nothing.
        page.showHTML("tiktok", "null");
        screen.binding.openButton.performClick();
        assertEquals(0, TikTokWebview.mode);
        assertEquals(0, downloads.getRequestCount());

        // A real URL sets mode to 1. The next click enqueues that URL with a TikTokWeb_ timestamp
        // name under InstaStory/videos.
        page.showHTML("tiktok", "https://v16.tiktokcdn.com/v.mp4");
        assertEquals(1, TikTokWebview.mode);
        screen.binding.openButton.performClick();
        DownloadManager.Request saved = downloads.getRequest(0);
        assertEquals("https://v16.tiktokcdn.com/v.mp4", shadowOf(saved).getUri().toString());
        assertTrue(shadowOf(saved).getDestination().getPath().matches(".*/InstaStory/videos/TikTokWeb_\\d+\\.mp4"));
    }

    @Test
    public void earningPageClearsItsLoadingFlagWhenThePageFinished() {
        EarningAppWebviewActivity screen = open(R.id.btnEarningApp, EarningAppWebviewActivity.class);
        assertEquals(screen.getString(R.string.earning_app_url), shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.loading);
        // The idle(0) lets any work posted by the callback run before the flag is checked.
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, "x");
        idle(0);
        assertFalse(screen.loading);

        // Starting a page sets the flag again. Back while loading clears the flag and keeps the
        // activity open.
        shadowOf(screen.webView).getWebViewClient().onPageStarted(screen.webView, "y", null);
        assertTrue(screen.loading);
        screen.onBackPressed();
        assertFalse(screen.loading);
        assertFalse(screen.isFinishing());
    }

    /** Apply only starts the system chooser; WallpaperManager itself is not called. */
    @Test
    public void wallpaperSoundIsSavedAndSwitchGoesToTheNextSavedVideo() throws Exception {
        MainActivityLivewallpaper screen = open(R.id.btnLiveWallpaper, MainActivityLivewallpaper.class);
        // With no saved videos, switch only shows a toast.
        screen.binding.switchCheckBox.performClick();
        assertEquals(screen.getString(R.string.wallpaper_no_video), ShadowToast.getTextOfLatestToast());

        // The sound setting persists, so a second instance of the screen reads it back as checked.
        screen.binding.soundCheckBox.performClick();
        assertEquals(screen.getString(R.string.wallpaper_sound_on), ShadowToast.getTextOfLatestToast());
        assertTrue(VideoLiveWallpaperService.isSoundEnabled(screen));
        MainActivityLivewallpaper again = Robolectric.buildActivity(MainActivityLivewallpaper.class).setup().get();
        assertTrue(again.binding.soundCheckBox.isChecked());
        again.binding.soundCheckBox.performClick();
        assertEquals(screen.getString(R.string.wallpaper_sound_off), ShadowToast.getTextOfLatestToast());
        assertFalse(VideoLiveWallpaperService.isSoundEnabled(screen));

        // The current video starts as the most recently modified file in
        // Downloads/InstaStory/videos. Here that is b.mp4 at 2,000,000 ms, against a.mp4 at
        // 1,000,000 ms.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/videos");
        folder.mkdirs();
        File older = new File(folder, "a.mp4"), newer = new File(folder, "b.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        assertEquals(newer, VideoLiveWallpaperService.currentVideo(screen));
        // Switching goes from b.mp4 to a.mp4 and then back to b.mp4, so with two files it
        // alternates.
        screen.binding.switchCheckBox.performClick();
        assertEquals(older, VideoLiveWallpaperService.currentVideo(screen));
        assertEquals(screen.getString(R.string.wallpaper_switched, "a.mp4"), ShadowToast.getTextOfLatestToast());
        screen.binding.switchCheckBox.performClick();
        assertEquals(newer, VideoLiveWallpaperService.currentVideo(screen));

        screen.binding.wallpaperCheckBox.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The chooser names this app's wallpaper service as the preselected component.
        assertEquals(new ComponentName(screen, VideoLiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
