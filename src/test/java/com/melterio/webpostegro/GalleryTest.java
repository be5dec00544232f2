/*
 * Checks the gallery, audio, status and story lists by writing real files into Robolectric's
 * shadow storage and reading the rows their RecyclerViews bind. Modification times are set on each
 * file to fix the expected order. Screens open either from the main screen's buttons or directly.
 * The paused main looper is then run so adapters bind, and rows and their buttons are clicked to
 * check the intents started, toasts shown and copies written. The story test hosts StoryAdapter in
 * a plain Activity with local URLs, and only checks the requests the shadow DownloadManager
 * records.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.handlers.AudioGalleryFragment;
import app.download.handlers.ImageGalleryFragment;
import app.story.adapter.StoryAdapter;

import com.melterio.webpostegro.activities.FullImageActivity;
import com.melterio.webpostegro.activities.GalleryActivity;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.StatusSaverActivity;
import com.melterio.webpostegro.activities.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Gallery, audio list, status list and story rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The folder where the app keeps one kind of saved file (images, videos or audios), under the
     * public Downloads directory.
     */
    static File dl(String kind) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/" + kind);
    }

    /**
     * Writes a real 8×8 PNG whatever the extension, so images decode and copies have a non-zero
     * length to compare. The time is set after the stream closes, because writing would otherwise
     * move the modification time again.
     */
    static File file(File dir, String name, long time) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * Clicks button on a freshly built main screen and asserts that the started intent targets
     * type before building that activity from it.
     */
    static <T extends Activity> T start(int button, Class<T> type) {
        MainLauncherActivity main = Robolectric.buildActivity(MainLauncherActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so pending adapter updates bind. It then reads the file_name text of each
     * attached child. Only rows that are laid out count, which is enough for these short lists.
     */
    static List<String> rows(Activity a, int list) {
        idle();
        RecyclerView rv = a.findViewById(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    static View row(Activity a, int list, int i) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(i);
    }

    /**
     * Calls the layout's listener directly, as a finished swipe would. It relies on the library's
     * private field name mListener.
     */
    static void pullToRefresh(Activity a) {
        SwipeRefreshLayout layout = a.findViewById(R.id.swiperefreshlayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Consumes the next started intent, so a later call sees the one after it.
     */
    static Intent opened(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void galleryListsNewestFirstOpensAndSavesFiles() throws Exception {
        // The times are 1,000,000,000,000 ms and 1,600,000,000,000 ms, so new.png must be the
        // first row.
        File old = file(dl("images"), "old.png", 1_000_000_000_000L);
        file(dl("images"), "new.png", 1_600_000_000_000L);
        GalleryActivity gallery = start(R.id.btnGallery, GalleryActivity.class);
        assertEquals(Arrays.asList("new.png", "old.png"), rows(gallery, R.id.recview_insta_image));

        row(gallery, R.id.recview_insta_image, 1).performClick();
        assertEquals(old.getAbsolutePath(), opened(gallery, FullImageActivity.class).getStringExtra("myimgfile"));
        // Saving writes a copy beside the original with an old_ prefix. The original old.png does
        // not match that prefix, so exactly one match means exactly one copy, and equal lengths
        // show it holds the same bytes.
        row(gallery, R.id.recview_insta_image, 1).findViewById(R.id.save).performClick();
        assertEquals(gallery.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        File[] copies = dl("images").listFiles((dir, name) -> name.startsWith("old_"));
        assertEquals(1, copies.length);
        assertEquals(old.length(), copies[0].length());

        // The videos tab starts empty. clip.mp4 is written afterwards and shows up only after a
        // refresh.
        gallery.findViewById(R.id.tab_videos).performClick();
        idle();
        assertTrue(gallery.findViewById(R.id.noresultfound).isShown());
        File clip = file(dl("videos"), "clip.mp4", 1L);
        pullToRefresh(gallery);
        assertEquals(Arrays.asList("clip.mp4"), rows(gallery, R.id.recview_insta_video));
        assertFalse(gallery.findViewById(R.id.noresultfound).isShown());
        row(gallery, R.id.recview_insta_video, 0).performClick();
        assertEquals(clip.getAbsolutePath(), opened(gallery, VideoPlayActivity.class).getStringExtra("videourl"));
    }

    @Test
    public void emptyImageListPicksUpANewFileAndANullPathIsAnError() throws Exception {
        // Built directly rather than from the main screen; the images tab shows first.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        View empty = gallery.findViewById(R.id.noresultfound);
        assertTrue(empty.isShown());
        file(dl("images"), "a.png", 1L);
        pullToRefresh(gallery);
        assertEquals(Arrays.asList("a.png"), rows(gallery, R.id.recview_insta_image));
        assertFalse(empty.isShown());

        ImageGalleryFragment images = (ImageGalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(R.id.gallery_container);
        // A null path passed to the adapter's callback shows the error_occ toast instead of
        // opening anything.
        images.adapter.callback.onUrlReady(null);
        assertEquals(gallery.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioRowPlaysAndStopsWhileTheSeekBarFollows() throws Exception {
        File song = file(dl("audios"), "song.mp3", 1L);
        // notes.txt is not listed, which leaves exactly one audio row.
        file(dl("audios"), "notes.txt", 2L);
        // Registers a 180000 ms duration for the song so the shadow MediaPlayer can prepare it.
        // The seek bar's max then equals that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.findViewById(R.id.tab_audios).performClick();
        idle();
        AudioGalleryFragment audio = (AudioGalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(R.id.gallery_container);
        assertEquals(1, audio.recyclerView.getChildCount());
        Button play = audio.recyclerView.getChildAt(0).findViewById(R.id.play_button);

        play.performClick();
        idle();
        MediaPlayer player = audio.mediaPlayer;
        assertEquals("Stop", play.getText().toString());
        assertTrue(player.isPlaying());
        assertEquals(180000, audio.seekBar.getMax());
        // The seek bar is moved by a separate polling thread. Each round gives that thread 100 ms
        // of real time and then runs its posts on the looper, for up to 50 rounds.
        for (int i = 0; i < 50 && audio.seekBar.getProgress() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(audio.seekBar.getProgress() > 0);

        // Stopping releases the player: the field becomes null and the old instance ends in state
        // END.
        play.performClick();
        assertEquals("Play", play.getText().toString());
        assertNull(audio.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Leaving the list ends the seek bar's polling thread.
        Thread updater = audio.progressUpdater;
        gallery.findViewById(R.id.tab_images).performClick();
        idle();
        // Waits at most 3 s for the thread to end.
        updater.join(3000);
        assertFalse(updater.isAlive());
    }

    @Test
    public void statusListIsNewestFirstRefreshesAndSavesUnderItsOwnName() throws Exception {
        // Statuses are read from WhatsApp/Media/.Statuses in external storage. The .nomedia file
        // must not appear as a row.
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        file(statuses, "s1.jpg", 1_000_000_000_000L);
        File clip = file(statuses, "s2.mp4", 1_600_000_000_000L);
        file(statuses, ".nomedia", 1L);
        StatusSaverActivity status = start(R.id.btnStatus, StatusSaverActivity.class);
        assertEquals(Arrays.asList("s2.mp4", "s1.jpg"), rows(status, R.id.recview_status));

        // A newer status added after start is placed first once the list refreshes.
        file(statuses, "s3.jpg", 1_700_000_000_000L);
        pullToRefresh(status);
        assertEquals(Arrays.asList("s3.jpg", "s2.mp4", "s1.jpg"), rows(status, R.id.recview_status));
        // Row 1 is s2.mp4. Saving copies it into the videos download folder under the same name,
        // so the lengths must match.
        row(status, R.id.recview_status, 1).findViewById(R.id.save).performClick();
        assertEquals(status.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(clip.length(), new File(dl("videos"), "s2.mp4").length());
    }

    @Test
    public void storyRowsMarkVideosAndOpenOrDownloadTheirUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Both .mp4 URLs show the play icon and the .jpg does not.
        String video = "http://localhost:1/a.80.mp4";
        String image = "http://localhost:1/c.jpg";
        list.setAdapter(new StoryAdapter(host, Arrays.asList(video, "http://localhost:1/b.111.mp4", image)));
        host.setContentView(list);
        idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.play).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.play).isShown());
        assertFalse(list.getChildAt(2).findViewById(R.id.play).isShown());

        // A video row opens the player with its URL. An image row opens FullImageActivity with
        // isfbimage set to the string "true".
        list.getChildAt(0).performClick();
        assertEquals(video, opened(host, VideoPlayActivity.class).getStringExtra("videourl"));
        list.getChildAt(2).performClick();
        Intent open = opened(host, FullImageActivity.class);
        assertEquals(image, open.getStringExtra("myimgfile"));
        assertEquals("true", open.getStringExtra("isfbimage"));

        // Each download button enqueues one request. Videos get a snapchat__video_ name ending in
        // .mp4, and images a snapchat__image_ name ending in .png.
        list.getChildAt(0).findViewById(R.id.download).performClick();
        list.getChildAt(2).findViewById(R.id.download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.getSystemService(Activity.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        assertEquals(video, shadowOf(downloads.getRequest(0)).getUri().toString());
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath()
                .matches(".*/InstaStory/videos/snapchat__video_\\d+\\.mp4"));
        assertTrue(shadowOf(downloads.getRequest(1)).getDestination().getPath()
                .matches(".*/InstaStory/images/snapchat__image_\\d+\\.png"));
    }
}
