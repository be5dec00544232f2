/*
 * Pull-to-refresh handler for the image gallery. It reloads the folder and then stops the spinner.
 */
package app.download.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ImageGalleryFragment gallery;

    public ImageRefreshListener(ImageGalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onRefresh() {
        ImageGalleryFragment gallery = this.gallery;
        gallery.loadImages();
        // loadImages finishes before returning, so the spinner is cleared only after the new
        // adapter is set.
        gallery.swipeRefresh.setRefreshing(false);
    }
}
