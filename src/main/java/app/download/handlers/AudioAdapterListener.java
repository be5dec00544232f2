/*
 * Holds the audio gallery fragment so MediaPrepareTask can reach its player, seek bar and strings
 * through it.
 */
package app.download.handlers;

import app.download.core.adapters.AudioAdapter;

public class AudioAdapterListener implements AudioAdapter.Listener {
    public final AudioGalleryFragment fragment;

    public AudioAdapterListener(AudioGalleryFragment fragment) {
        this.fragment = fragment;
    }
}
