/*
 * Receives URLs from the video gallery. A null URL shows the generic error toast; any other URL is
 * saved through FileSaver.
 */
package app.download.handlers;

import app.download.callbacks.UrlCallback;
import app.download.core.FileSaver;

import android.widget.Toast;

import com.melterio.webpostegro.R;

public class VideoSaveListener implements UrlCallback {
    public final VideoGalleryFragment fragment;

    public VideoSaveListener(VideoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrlReady(String url) {
        if (url == null) {
            Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            // The third argument is false here, as in ImageSaveListener, where AdapterSetupTask
            // passes true.
            FileSaver.save(fragment.requireActivity(), url, false);
        }
    }
}
