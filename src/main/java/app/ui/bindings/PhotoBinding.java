/*
 * Holds a RelativeLayout root, a zoomable PhotoView and an ImageView as public final fields, each
 * taken from the constructor argument of the same name.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding {

    public final RelativeLayout root;

    public final PhotoView photoView;

    public final ImageView imageView;

    public PhotoBinding(RelativeLayout rootView, PhotoView photoView,
                        ImageView imageView) {
        this.root = rootView;
        this.photoView = photoView;
        this.imageView = imageView;
    }

}
