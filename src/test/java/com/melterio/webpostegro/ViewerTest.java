/*
 * Exercises the full image viewer and the video player. A local PNG is pinched, dragged and flung;
 * a remote image is fetched from a MockWebServer, once successfully and once with a 404. The
 * player is started with a file path. Gestures are synthetic MotionEvents from touch, whose times
 * advance through the time field so velocity-based handling sees real intervals; pinch composes
 * two-finger gestures from them, and await polls the main looper for work done off the main
 * thread.
 */
package com.melterio.webpostegro;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.touch.ImageZoomAttacher;

import com.github.chrisbanes.photoview.PhotoView;
import com.melterio.webpostegro.activities.FullImageActivity;
import com.melterio.webpostegro.activities.VideoPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Full image viewer and video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    /**
     * Event clock in ms shared by every touch of a test; each event is stamped dt after the
     * previous one.
     */
    long time;

    /**
     * PNG bytes of a blank bitmap of the given size, used both as a local file and as a server
     * body.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls up to 600 times at 50 ms, about 30 seconds; it never fails on timeout, so callers
     * assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * "myimgfile" carries the path or URL; "isfbimage" is null for a local file and "true" for a
     * remote one.
     */
    static FullImageActivity viewer(String image, String remote) {
        Intent intent = new Intent().putExtra("myimgfile", image).putExtra("isfbimage", remote);
        return Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
    }

    /** Dispatches one touch after dt ms; xy holds one x, y pair per finger. */
    void touch(View view, int action, long dt, float... xy) {
        // One pointer per x, y pair: four floats give fingers 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
            at[i].pressure = 1;
        }
        time += dt;
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void pinch(View view, float from, float to) {
        // Puts pointer index 1 into the action so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int second = 1 << ACTION_POINTER_INDEX_SHIFT;
        // Fingers sit symmetric about x=160 at y=200, so the span moves from 2*from to 2*to over
        // ten steps; 90 to 160 grows it from 180 to 320, about 1.78 times.
        touch(view, ACTION_DOWN, 100, 160 - from, 200);
        touch(view, ACTION_POINTER_DOWN | second, 10, 160 - from, 200, 160 + from, 200);
        for (int i = 1; i <= 10; i++) {
            float s = from + (to - from) * i / 10;
            touch(view, ACTION_MOVE, 20, 160 - s, 200, 160 + s, 200);
        }
        touch(view, ACTION_POINTER_UP | second, 10, 160 - to, 200, 160 + to, 200);
        touch(view, ACTION_UP, 500, 160 - to, 200);
    }

    @Test
    public void localImageZoomsWithinBoundsDragsAndFlings() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png(400, 300));
        FullImageActivity activity = viewer(file.getPath(), null);
        PhotoView photo = activity.binding.photoView;
        await(() -> photo.getDrawable() != null);
        ImageZoomAttacher zoom = photo.attacher;
        for (int i = 0; i < 3; i++) {
            // Three such pinches would reach about 1.78^3, or 5.6, yet the scale must stop at 3,
            // the viewer's upper bound.
            pinch(photo, 90, 160);
        }
        assertEquals(3f, zoom.getScale(), 0.01f);

        RectF start = new RectF(zoom.getDisplayRect());
        // At 3x the image is wider than the view, so a (40, 30) move shifts the display rect by
        // exactly that.
        touch(photo, ACTION_DOWN, 100, 100, 100);
        touch(photo, ACTION_MOVE, 200, 140, 130);
        RectF dragged = zoom.getDisplayRect();
        assertEquals(start.left + 40, dragged.left, 0.01f);
        assertEquals(start.top + 30, dragged.top, 0.01f);
        touch(photo, ACTION_UP, 500, 140, 130);
        shadowOf(Looper.getMainLooper()).idle();

        float before = zoom.getDisplayRect().left;
        // Three 20 px moves 10 ms apart, then up 5 ms later, form a fast leftward swipe; right
        // after up the rect is 60 px further left.
        touch(photo, ACTION_DOWN, 100, 200, 200);
        for (int i = 1; i <= 3; i++) {
            touch(photo, ACTION_MOVE, 10, 200 - 20 * i, 200);
        }
        touch(photo, ACTION_UP, 5, 140, 200);
        assertEquals(before - 60, zoom.getDisplayRect().left, 0.01f);
        // Three seconds of animation let the fling run until the image's right edge rests on the
        // view's right edge.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(photo.getWidth(), zoom.getDisplayRect().right, 0.5f);

        // Reverse pinches shrink the span by the same factor, and the scale must settle at 1, the
        // lower bound.
        for (int i = 0; i < 3; i++) {
            pinch(photo, 160, 90);
        }
        assertEquals(1f, zoom.getScale(), 0.01f);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteImageIsShownAndAFailedOneSaysSo() throws Exception {
        MockWebServer server = new MockWebServer();
        // First request gets a 200x100 PNG, the second a 404.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png(200, 100))));
        server.enqueue(new MockResponse().setResponseCode(404));
        FullImageActivity shown = viewer(server.url("/a.png").toString(), "true");
        await(() -> shown.binding.imageView.getDrawable() != null);
        assertNotNull(shown.binding.imageView.getDrawable());
        // Remote images go to the plain imageView while the zoomable photoView stays hidden.
        assertFalse(shown.binding.photoView.isShown());

        FullImageActivity failed = viewer(server.url("/b.png").toString(), "true");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cant get image", ShadowToast.getTextOfLatestToast());
        assertNull(failed.binding.imageView.getDrawable());
        server.shutdown();
    }

    @Test
    public void videoPlayerPlaysItsUrl() {
        // The path need not exist: only the path handed to the VideoView and its playing state are
        // checked.
        String url = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "clip.mp4").getPath();
        Intent intent = new Intent().putExtra("videourl", url).putExtra("name", "clip.mp4");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(player.binding.videoView).getVideoPath());
        assertTrue(player.binding.videoView.isPlaying());
        assertEquals("clip.mp4", player.getTitle().toString());
        // The imageOne button closes the player.
        player.binding.imageOne.performClick();
        assertTrue(player.isFinishing());
    }
}
