package app.download.core.adapters;

import app.download.handlers.AudioAdapterListener;
import app.download.handlers.AudioGalleryFragment;
import app.download.handlers.MediaPrepareTask;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.SongInfo;

import java.util.ArrayList;

/**
 * Audio list rows with a play/stop button. Play prepares the track on the fragment's player
 * through MediaPrepareTask (reached via listener, an AudioAdapterListener); stop stops and
 * releases that player. Only one track plays at a time.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.SongHolder> {

    /** Link back to the screen that owns the player; AudioAdapterListener is the one in use. */
    public interface Listener {
    }

    public final Context context;
    public final ArrayList<SongInfo> songs;
    public Listener listener;
    public int playingPosition = RecyclerView.NO_POSITION;

    public AudioAdapter(Context context, ArrayList<SongInfo> songs) {
        this.context = context;
        this.songs = songs;
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final Button playButton;

        public SongHolder(View view) {
            super(view);
            name = view.findViewById(R.id.song_name);
            playButton = view.findViewById(R.id.play_button);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        SongInfo songInfo = songs.get(position);
        holder.name.setText(songInfo.getSongName());
        holder.playButton.setText(context.getString(
                position == playingPosition ? R.string.stop_btn : R.string.play_btn));
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClicked(holder);
            }
        });
    }

    public void onPlayClicked(SongHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final AudioAdapterListener audioListener = (AudioAdapterListener) listener;
        AudioGalleryFragment fragment = audioListener.fragment;

        if (position == playingPosition) {
            stopPlayer(fragment);
            playingPosition = RecyclerView.NO_POSITION;
            holder.playButton.setText(context.getString(R.string.play_btn));
            return;
        }

        // Stop whatever played before and give its row its label back
        int previous = playingPosition;
        stopPlayer(fragment);
        playingPosition = RecyclerView.NO_POSITION;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }

        new MediaPrepareTask(audioListener, songs.get(position), holder.playButton).run();

        // MediaPrepareTask relabels the button only when the track could be opened
        if (context.getString(R.string.stop_btn).contentEquals(holder.playButton.getText())) {
            playingPosition = position;
            fragment.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    int finished = playingPosition;
                    playingPosition = RecyclerView.NO_POSITION;
                    if (finished != RecyclerView.NO_POSITION) {
                        notifyItemChanged(finished);
                    }
                }
            });
        }
    }

    /** Stops and releases the fragment's player, if it has one, and rewinds the seek bar. */
    public void stopPlayer(AudioGalleryFragment fragment) {
        MediaPlayer player = fragment.mediaPlayer;
        if (player == null) {
            return;
        }
        fragment.mediaPlayer = null;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
            // A player still preparing or in error cannot stop; it is released all the same
        }
        player.release();
        fragment.seekBar.setProgress(0);
    }
}
