/*
 * Runnable that starts playback of one song in the audio gallery. It creates a new MediaPlayer in
 * the fragment's shared mediaPlayer field, points it at the song's path and prepares it
 * asynchronously. On preparation it starts playing and sizes the seek bar for ProgressUpdater to
 * move. The given button's label changes to the stop text. Any failure releases the player and
 * shows an error toast.
 */
package app.download.handlers;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.SongInfo;

public class MediaPrepareTask implements Runnable {
    public final AudioAdapterListener holder;
    public final SongInfo songInfo;
    public final Button button;

    public MediaPrepareTask(AudioAdapterListener holder, SongInfo songInfo, Button button) {
        this.holder = holder;
        this.songInfo = songInfo;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            // The new player replaces the fragment's field, so ProgressUpdater and onDestroyView
            // act on it from now on.
            holder.fragment.mediaPlayer = new MediaPlayer();
            // The song URL is the file's absolute path, as built in AudioGalleryFragment.
            holder.fragment.mediaPlayer.setDataSource(songInfo.getSongUrl());
            holder.fragment.mediaPlayer.prepareAsync();
            holder.fragment.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts only once preparation completes, not when prepareAsync
                    // returns.
                    mediaPlayer.start();

                    // Progress is reset before the max is set to the duration in milliseconds. For
                    // example, a 180000 ms track gives a bar from 0 to 180000, which matches the
                    // positions ProgressUpdater posts.
                    holder.fragment.seekBar.setProgress(0);
                    holder.fragment.seekBar.setMax(holder.fragment.mediaPlayer.getDuration());
                    Log.d("Prog", "run: " + holder.fragment.mediaPlayer.getDuration());
                }
            });
            // This is reached only if nothing above threw; on any exception the label stays
            // unchanged, the half-built player is released and an error is shown.
            button.setText(holder.fragment.getString(R.string.stop_btn));
        } catch (Exception e) {
            // Releases the partly set-up player and clears the field so the poller and
            // onDestroyView no longer see it.
            holder.fragment.mediaPlayer.release();
            holder.fragment.mediaPlayer = null;
            Toast.makeText(button.getContext(), R.string.error_occ, Toast.LENGTH_SHORT).show();
        }
    }
}
