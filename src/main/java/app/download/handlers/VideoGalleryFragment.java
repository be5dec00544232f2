/*
 * Lists the files in Downloads/InstaStory/videos/, the folder FileSaver picks for .mp4 files,
 * newest first. onCreateView binds the views and a refresh listener, then calls loadFiles.
 * loadFiles reads the folder, shows or hides the empty message, and sets a fresh MediaFileAdapter
 * whose save button goes to VideoSaveListener. loadFiles uses the views bound in onCreateView, so
 * it cannot run before them.
 */
package app.download.handlers;

import app.download.core.adapters.MediaFileAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melterio.webpostegro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Shows every file in the videos download folder, newest first, with pull-to-refresh.
 */
public class VideoGalleryFragment extends Fragment {
    public ArrayList<File> files;
    public RecyclerView recyclerView;
    public MediaFileAdapter adapter;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_instagallery_videos, container, false);
        emptyView = v.findViewById(R.id.noresultfound);
        swipeRefresh = v.findViewById(R.id.swiperefreshlayout);
        recyclerView = v.findViewById(R.id.recview_insta_video);
        files = new ArrayList<>();

        swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));

        loadFiles();

        return v;
    }

    public final void loadFiles() {
        // A fresh list on every call keeps a refresh from duplicating entries.
        files = new ArrayList<>();
        String path = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS)
                + "/InstaStory/videos/";
        // listFiles returns null when the folder does not exist yet or cannot be read, for example
        // before the first video is saved; that case and an empty folder both show the empty
        // message.
        File[] found = new File(path).listFiles();

        // Newest files first
        if (found != null && found.length > 1) {
            Arrays.sort(found, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (found == null || found.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            files.addAll(Arrays.asList(found));
        }

        // A new adapter is built on each call, because the previous adapter still holds the list
        // that files pointed to before.
        adapter = new MediaFileAdapter(requireActivity(), files, new VideoSaveListener(this));
        recyclerView.setAdapter(adapter);
    }
}
