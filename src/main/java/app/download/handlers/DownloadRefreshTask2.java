/*
 * Runnable holding the given DownloadMainFragment in a final field; run has an empty body, so
 * executing it changes nothing.
 */
package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class DownloadRefreshTask2 implements Runnable {

    public final DownloadMainFragment fragment;

    @Override
    public final void run() {
    }

    public DownloadRefreshTask2(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
}
