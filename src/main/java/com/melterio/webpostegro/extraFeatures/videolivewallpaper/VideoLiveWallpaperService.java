/*
 * Loops a saved MP4 as the Android live wallpaper, keeping the chosen file's path and a sound flag
 * in one private SharedPreferences file. The static helpers list the saved videos, resolve the
 * current one and read the sound flag. The instance methods write those preferences. Each running
 * VideoEngine listens to the same file, so a write to the video key rebuilds its player and a
 * write to the sound key changes its volume. Playback starts once the engine's surface exists,
 * follows visibility, and the player is released when the surface or engine goes away.
 */
package com.melterio.webpostegro.extraFeatures.videolivewallpaper;

import app.download.core.FileSaver;
import app.ui.utils.AppUtils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.melterio.webpostegro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A live wallpaper that loops one of the videos the app saved (Downloads/InstaStory/videos). The
 * chosen video and the sound setting are kept in preferences; the helper methods, called from
 * MainActivityLivewallpaper, change them and a running wallpaper follows at once.
 */
public class VideoLiveWallpaperService extends WallpaperService {
    /**
     * Name of the one preferences file that prefs() opens for both the helpers and every engine;
     * the engines' listener only hears writes made to this file.
     */
    public static final String PREFS_NAME = "video_live_wallpaper";

    /**
     * Holds an absolute path that may point to a file deleted since, which is why currentVideo
     * checks it before use.
     */
    public static final String KEY_VIDEO = "video_path";

    /**
     * When the key is absent the wallpaper is muted, since isSoundEnabled defaults to false.
     */
    public static final String KEY_SOUND = "sound";

    /**
     * The saved videos, newest first.
     */
    public static List<File> savedVideos() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FileSaver.ROOT_FOLDER + "/videos");
        // The filter ignores case, so clip.MP4 counts too; listFiles returns null when the folder
        // is missing or unreadable, which the next check turns into an empty list.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".mp4"));
        List<File> videos = new ArrayList<>();
        if (files != null) {
            videos.addAll(Arrays.asList(files));
        }
        // Sorts descending by modification time, so times 100, 300 and 200 come out as 300, 200,
        // 100, and index 0 is the newest.
        videos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return videos;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The chosen video if it still exists, else the newest saved one; null when there is none.
     */
    public static File currentVideo(Context context) {
        String path = prefs(context).getString(KEY_VIDEO, null);
        // A stored path is used only while it is still a regular file; otherwise the method falls
        // back without clearing the stored value.
        if (path != null && new File(path).isFile()) {
            return new File(path);
        }
        List<File> videos = savedVideos();
        // The fallback is not written back; setWallpaper and switchWallpaper are what store a
        // choice.
        return videos.isEmpty() ? null : videos.get(0);
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SOUND, false);
    }

    /**
     * Keeps the current video as the wallpaper's and opens the system live wallpaper chooser on
     * this wallpaper.
     */
    public void setWallpaper(Context context) {
        File video = currentVideo(context);
        if (video == null) {
            AppUtils.showMessage(context, context.getString(R.string.wallpaper_no_video));
            return;
        }
        prefs(context).edit().putString(KEY_VIDEO, video.getAbsolutePath()).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoLiveWallpaperService.class));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the general live wallpaper chooser with the same flags; if that is
            // also missing, the exception reaches the caller.
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(intent.getFlags()));
        }
    }

    public void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_SOUND, enabled).apply();
        AppUtils.showMessage(context, context.getString(enabled ? R.string.wallpaper_sound_on : R.string.wallpaper_sound_off));
    }

    /**
     * Moves the wallpaper to the next saved video (after the newest comes the oldest).
     */
    public void switchWallpaper(Context context) {
        List<File> videos = savedVideos();
        if (videos.isEmpty()) {
            AppUtils.showMessage(context, context.getString(R.string.wallpaper_no_video));
            return;
        }
        // indexOf gives -1 when the current video is null or not in the list, so (-1 + 1) % n
        // picks index 0, the newest; with three videos and the current at index 2, (2 + 1) % 3
        // wraps to 0.
        File next = videos.get((videos.indexOf(currentVideo(context)) + 1) % videos.size());
        // Writing the key is what makes running engines restart on the next video.
        prefs(context).edit().putString(KEY_VIDEO, next.getAbsolutePath()).apply();
        AppUtils.showMessage(context, context.getString(R.string.wallpaper_switched, next.getName()));
    }

    @Override
    public Engine onCreateEngine() {
        // Each call returns a new engine with its own player and its own listener registration.
        return new VideoEngine();
    }

    /**
     * Plays the current video on the wallpaper's surface, looping, while the wallpaper is visible.
     */
    class VideoEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Owned by this engine alone; null when there is no surface, no video, or setup failed.
         */
        private MediaPlayer player;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Registered here and unregistered in onDestroy, so the listener lives as long as the
            // engine.
            prefs(VideoLiveWallpaperService.this).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The player needs a valid surface, so playback starts here rather than in onCreate.
            startPlayer();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // No player means nothing to start or pause; the prepared listener starts playback
            // later if the wallpaper is visible then.
            if (this.player == null) {
                return;
            }
            if (visible) {
                this.player.start();
            } else {
                this.player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Released before super so the player stops drawing into a surface that is going away.
            releasePlayer();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            // Unregistering first means a later preference write cannot rebuild a player after it
            // is released.
            prefs(VideoLiveWallpaperService.this).unregisterOnSharedPreferenceChangeListener(this);
            releasePlayer();
            super.onDestroy();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A sound change only sets the volume on the existing player, without a restart; with
            // no player, the next startPlayer reads the flag.
            if (KEY_SOUND.equals(key) && this.player != null) {
                float volume = isSoundEnabled(VideoLiveWallpaperService.this) ? 1f : 0f;
                this.player.setVolume(volume, volume);
            } else if (KEY_VIDEO.equals(key)) {
                // A video change rebuilds the player from currentVideo, so it also runs when the
                // stored path was removed.
                startPlayer();
            }
        }

        private void startPlayer() {
            // Releasing first keeps at most one player per engine.
            releasePlayer();
            File video = currentVideo(VideoLiveWallpaperService.this);
            // With no video or no valid surface the player stays null until the next surface or
            // video change.
            if (video == null || !getSurfaceHolder().getSurface().isValid()) {
                return;
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setSurface(getSurfaceHolder().getSurface());
                mediaPlayer.setDataSource(video.getAbsolutePath());
                mediaPlayer.setLooping(true);
                float volume = isSoundEnabled(VideoLiveWallpaperService.this) ? 1f : 0f;
                mediaPlayer.setVolume(volume, volume);
                // Preparation is asynchronous; playback starts only if the wallpaper is visible
                // when it ends, and otherwise waits for onVisibilityChanged(true).
                mediaPlayer.setOnPreparedListener(prepared -> {
                    if (isVisible()) {
                        prepared.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // Assigned only after every setup call succeeded.
                this.player = mediaPlayer;
            } catch (Exception e) {
                Log.i("VideoLiveWallpaper", "cannot play " + video + ": " + e.getMessage());
                // On failure the half-built player is released and the field stays null, so
                // visibility calls do nothing.
                mediaPlayer.release();
            }
        }

        private void releasePlayer() {
            if (this.player != null) {
                this.player.release();
                // Nulling the field is what tells the other callbacks there is no player.
                this.player = null;
            }
        }
    }
}
