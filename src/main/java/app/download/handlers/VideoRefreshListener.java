/*
 * Pull-to-refresh handler for the video gallery. It reloads the files and then stops the spinner.
 */
package app.download.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoGalleryFragment gallery;

    public VideoRefreshListener(VideoGalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onRefresh() {
        VideoGalleryFragment gallery = this.gallery;
        gallery.loadFiles();
        // The spinner is cleared only after loadFiles returns, so it stays visible during the
        // reload.
        gallery.swipeRefresh.setRefreshing(false);
    }
}
