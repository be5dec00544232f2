/*
 * Shows the files in an images folder under Downloads, newest first, in a RecyclerView with
 * pull-to-refresh. loadImages is called from onCreateView and again by ImageRefreshListener. Each
 * call rebuilds the files list and the adapter from a fresh directory listing. Saving goes through
 * ImageSaveListener, and delete results are reported through FileDeletedCallback.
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

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.melterio.webpostegro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImageGalleryFragment extends Fragment {
    public ArrayList<File> files;
    public RecyclerView recyclerView;
    public MediaFileAdapter adapter;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The result callback is registered in the constructor, before the fragment is created, as
     * registerForActivityResult requires.
     */
    public ImageGalleryFragment() {
        registerForActivityResult(new StartActivityForResult(),
                new FileDeletedCallback(this)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_instagallery_images, container, false);
        emptyView = v.findViewById(R.id.noresultfound);
        swipeRefresh = v.findViewById(R.id.swiperefreshlayout);
        recyclerView = v.findViewById(R.id.recview_insta_image);
        files = new ArrayList<>();

        swipeRefresh.setOnRefreshListener(new ImageRefreshListener(this));

        loadImages();

        return v;
    }

    public final void loadImages() {
        // A new list on every call, so a refresh replaces the old entries and does not append
        // duplicates.
        files = new ArrayList<>();
        String path = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS)
                + "//InstaStory/images/";
        // java.io.File collapses the doubled separator in the path.
        File f = new File(path);

        // listFiles returns null when the folder is missing or unreadable.
        File[] found = f.listFiles();

        // Newest files first
        if (found != null && found.length > 1) {
            Arrays.sort(found, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        // A missing folder only shows the empty view; the adapter set by an earlier load, if any,
        // stays attached.
        if (found == null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Every entry is added, with no extension filter. An existing but empty folder hides
            // the empty view and gives an empty list.
            emptyView.setVisibility(View.GONE);
            files.addAll(Arrays.asList(found));

            // A new adapter is built on each load over the new list, and ImageSaveListener handles
            // its URLs.
            adapter = new MediaFileAdapter(requireActivity(), files, new ImageSaveListener(this));

            recyclerView.setAdapter(adapter);
        }
    }
}
