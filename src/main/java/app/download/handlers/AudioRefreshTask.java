/*
 * Runnable that passes the main download fragment and a fixed string to
 * DialogStringUtils.dismissProgressDialog.
 */
package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class AudioRefreshTask implements Runnable {

    public final DownloadMainFragment fragment;

    public AudioRefreshTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The second argument is passed to the helper unchanged, as in the other refresh tasks.
        app.common.text.helpers.DialogStringUtils.dismissProgressDialog(fragment, "this$0");

    }
}
