/* Stand-in for Chris Banes' PhotoView library's PhotoView (not served by any Maven registry the
 * build uses): an ImageView whose touches (pinch zoom, drag, fling) go through the project's own
 * app.gesture.touch.ImageZoomAttacher. Only what the project uses: the view type and its image
 * setters. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.touch.ImageZoomAttacher;

/**
 * Zoomable image view: the attacher owns its image matrix and is refitted whenever the image or
 * the view's size changes.
 */
public class PhotoView extends AppCompatImageView {

    public ImageZoomAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new ImageZoomAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can set an image before the attacher exists
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}
