/*
 * Runnable that puts a loaded bitmap into the owner's activity image view; it sets a view, so it
 * must run on the main thread.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

public class SetBitmapTask implements Runnable {
    public final ImageLoadListener owner;
    public final Bitmap bitmap;

    public SetBitmapTask(ImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Reaches the view through the owner's activity binding when it runs, not when it is
        // built.
        owner.activity.binding.imageView.setImageBitmap(bitmap);
    }
}
