package app.download.handlers;

import app.download.core.adapters.MediaFileAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melterio.webpostegro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Status list: the statuses WhatsApp keeps in its hidden .Statuses folder, newest first, with
 * pull-to-refresh. Saving one (AdapterSetupTask) copies it into the app's own folders.
 */
public class MediaGalleryFragment extends Fragment {
    public ArrayList<File> files = new ArrayList<>();
    public RecyclerView recyclerView;
    public MediaFileAdapter adapter;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    public MediaGalleryFragment() {
        // Like the image gallery, the result launcher is registered before the fragment is created.
        registerForActivityResult(new StartActivityForResult(),
                new MediaDeletedCallback(this)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_status_media, container, false);
        emptyView = v.findViewById(R.id.noresultfound);
        swipeRefresh = v.findViewById(R.id.swiperefreshlayout);
        recyclerView = v.findViewById(R.id.recview_status);
        files = new ArrayList<>();

        swipeRefresh.setOnRefreshListener(new MediaRefreshListener(this));

        loadFiles();

        return v;
    }

    /** The statuses folder: Android 11+ keeps it under Android/media, older phones at the root. */
    public static File statusFolder() {
        File root = Environment.getExternalStorageDirectory();
        File scoped = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        if (scoped.isDirectory()) {
            return scoped;
        }
        return new File(root, "WhatsApp/Media/.Statuses");
    }

    /** Adds the folder's statuses to files, newest first, and attaches a new adapter over them. */
    public void loadFiles() {
        File[] found = statusFolder().listFiles();

        if (found != null) {
            if (found.length > 1) {
                Arrays.sort(found, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            for (File file : found) {
                // The folder holds a hidden .nomedia marker besides the statuses
                if (file.isFile() && !file.getName().startsWith(".")) {
                    files.add(file);
                }
            }
        }

        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        requireActivity().runOnUiThread(new AdapterSetupTask(this));
    }
}
