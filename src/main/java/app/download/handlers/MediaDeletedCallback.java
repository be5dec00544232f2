/*
 * Activity-result callback for the media gallery. It shows a "file deleted" toast only when the
 * launched activity returns RESULT_OK.
 */
package app.download.handlers;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.melterio.webpostegro.R;

public final class MediaDeletedCallback implements ActivityResultCallback {

    public final MediaGalleryFragment gallery;

    public MediaDeletedCallback(MediaGalleryFragment galleryFragment) {
        this.gallery = galleryFragment;
    }

    @Override
    public final void onActivityResult(Object data) {
        Fragment fragment = this.gallery;
        // The cast assumes the callback was registered with a contract that yields ActivityResult,
        // such as StartActivityForResult.
        ActivityResult activityResult =
                (ActivityResult) data;
        // A cancelled result or any other code ends here with no message.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.file_del),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
