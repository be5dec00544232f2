/*
 * Lists the audio files in a Downloads subfolder, newest first, and shows them in a RecyclerView.
 * When the folder cannot be listed, the empty view is shown instead. A background ProgressUpdater
 * thread polls the shared mediaPlayer field once a second and moves the seek bar.
 * MediaPrepareTask, reached through AudioAdapterListener, creates and starts that player.
 * onDestroyView interrupts the thread and releases the player.
 */
package app.download.handlers;

import app.download.core.adapters.AudioAdapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class AudioGalleryFragment extends Fragment {

    public RecyclerView recyclerView;
    public AudioAdapter audioAdapter;
    public ArrayList<SongInfo> songs;
    /**
     * Stays null until MediaPrepareTask creates a player. It is read from ProgressUpdater's thread
     * and set back to null in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public Runnable progressRunnable;
    public TextView emptyView;
    public ProgressUpdater progressUpdater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_audiogallery, container, false);

        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.noresultfound);
        seekBar = root.findViewById(R.id.seekBar);
        songs = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // List the files in the audio download folder
        String path = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS)
                + "/InstaStory/audios/";
        File f = new File(path);

        // listFiles returns null when the folder does not exist or cannot be read; that case leads
        // to the empty view below.
        File[] files = f.listFiles();

        // Newest files first
        if (files != null && files.length > 1) {
            // LASTMODIFIED_REVERSE orders by modification time descending, so the most recently
            // written file comes first. Sorting is skipped for zero or one entries.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        // Get all audios in InstaStory/audios
        if (files != null) {
            // Only names ending in .mp3, .m4a or .wav are kept, and endsWith is case-sensitive.
            // For example, "a.mp3" is added, while "a.MP3" and "notes.txt" are skipped. Entries
            // keep the sorted, newest-first order.
            for (File file : files) {
                if (file.getName().endsWith(".mp3")) {
                    // Uri.parse on a plain absolute path keeps that string, so the song URL is the
                    // file path itself. MediaPrepareTask later passes it to setDataSource. The
                    // file name fills both of the first two SongInfo arguments.
                    Uri uri = Uri.parse(file.getAbsolutePath());
                    SongInfo songInfo = new SongInfo(file.getName(), file.getName(), uri.toString());
                    songs.add(songInfo);
                } else if (file.getName().endsWith(".m4a")) {
                    Uri uri = Uri.parse(file.getAbsolutePath());
                    SongInfo songInfo = new SongInfo(file.getName(), file.getName(), uri.toString());
                    songs.add(songInfo);
                } else if (file.getName().endsWith(".wav")) {
                    Uri uri = Uri.parse(file.getAbsolutePath());
                    SongInfo songInfo = new SongInfo(file.getName(), file.getName(), uri.toString());
                    songs.add(songInfo);
                }
            }

            // The adapter is built even when no file matched, so an existing folder with no audio
            // shows an empty list and not the empty view.
            audioAdapter = new AudioAdapter(requireActivity(), songs);
            recyclerView.setAdapter(audioAdapter);

            audioAdapter.listener = new AudioAdapterListener(this);
        } else {
            // Already on the UI thread here, so runOnUiThread runs ShowEmptyViewTask right away.
            requireActivity().runOnUiThread(new ShowEmptyViewTask(this));
        }

        // Start the progress update thread
        progressUpdater = new ProgressUpdater();
        progressUpdater.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's progress thread ends with it.
        progressUpdater.interrupt();
        // If nothing was played, mediaPlayer is null, so the first call throws and the catch skips
        // the rest of the block. Otherwise the player is stopped, reset and released, then nulled
        // so the poller stops posting.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Polls every second and posts the player's position to the seek bar. Every onCreateView
     * starts one, and onDestroyView's interrupt ends it.
     */
    public class ProgressUpdater extends Thread {
        @Override
        public void run() {
            // If an interrupt arrives outside sleep, the interrupt flag stays set, so the next
            // sleep throws at once and the loop still ends.
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                Log.d("Runwa", "run: 1");
                // Reads the field from this background thread; a null player means no seek bar
                // update is posted for this tick.
                if (mediaPlayer != null) {
                    // Posting through the seek bar runs the update on the UI thread that owns the
                    // view.
                    seekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Positions are in milliseconds, like the max that
                                // MediaPrepareTask sets from getDuration. For example, 30 s into a
                                // 180000 ms track gives progress 30000. A player that is released
                                // or nulled before this runs throws, and the catch skips that
                                // tick.
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }
        }
    }

}
