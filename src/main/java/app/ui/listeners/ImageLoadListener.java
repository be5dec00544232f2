/*
 * Reacts to the outcome of an image load for the full-image screen. A failure shows a short toast,
 * and a loaded bitmap is handed to SetBitmapTask on the UI thread.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melterio.webpostegro.activities.FullImageActivity;

public class ImageLoadListener implements RequestListener {

    public final FullImageActivity activity;

    public ImageLoadListener(FullImageActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        Toast.makeText(activity, "Cant get image", Toast.LENGTH_SHORT).show();
        // Returning false lets the library carry on with its normal failure handling for the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request was made for a Bitmap; any other resource type throws here.
        Bitmap bitmap = (Bitmap) resource;

        activity.runOnUiThread(new SetBitmapTask(this, bitmap));

        return false;
    }
}
