/*
 * Pull-to-refresh handler for the media gallery. It gives the fragment a fresh files list, reloads
 * it and stops the spinner.
 */
package app.download.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public final class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MediaGalleryFragment gallery;

    public MediaRefreshListener(MediaGalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onRefresh() {
        MediaGalleryFragment gallery = this.gallery;
        // The list is replaced before loadFiles runs, so the reload starts from empty rather than
        // appending to the old entries.
        gallery.files = new ArrayList<>();
        gallery.loadFiles();
        // Clearing the spinner after loadFiles returns ends the refresh indicator.
        gallery.swipeRefresh.setRefreshing(false);
    }
}
