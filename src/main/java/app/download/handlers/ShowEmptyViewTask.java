/*
 * Runnable that makes the audio gallery's empty view visible when its folder cannot be listed.
 */
package app.download.handlers;

import android.view.View;

public class ShowEmptyViewTask implements Runnable {
    public final AudioGalleryFragment fragment;

    public ShowEmptyViewTask(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // emptyView must already be bound, which onCreateView does before this task is queued.
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
