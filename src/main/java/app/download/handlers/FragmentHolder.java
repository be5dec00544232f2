package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

// Holds a reference to the download fragment
public final class FragmentHolder {
    /**
     * Final, so the holder always points at the fragment given at construction.
     */
    public final DownloadMainFragment fragment;

    public FragmentHolder(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
}
