/*
 * Builds the media gallery's list adapter and attaches it to the fragment's RecyclerView. The
 * fragment's files and recyclerView must be set before this runs. The new adapter is also stored
 * in the fragment's adapter field.
 */
package app.download.handlers;

import app.download.callbacks.UrlCallback;
import app.download.core.adapters.MediaFileAdapter;
import app.download.core.FileSaver;

import android.widget.Toast;

import com.melterio.webpostegro.R;

public class AdapterSetupTask implements Runnable {
    public final MediaGalleryFragment fragment;

    public AdapterSetupTask(MediaGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Build the adapter over the loaded files
        fragment.adapter = new MediaFileAdapter(fragment.requireActivity(), fragment.files, new UrlCallback() {
            // When the adapter reports a URL, a null URL shows the generic error toast and a
            // non-null one is handed to FileSaver.
            @Override public void onUrlReady(String url) {
                if (url == null) {
                    Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                } else {
                    // Passes true as the third argument, where ImageSaveListener and
                    // VideoSaveListener pass false.
                    FileSaver.save(fragment.requireActivity(), url, true);
                }
            }
        });

        // Attach the adapter to the list
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
