/*
 * Runnable that passes the main download fragment and a fixed string to
 * DialogStringUtils.dismissProgressDialog.
 */
package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class ReelRefreshTask implements Runnable {
    public final DownloadMainFragment fragment;

    public ReelRefreshTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Same helper call as the other refresh tasks.
        app.common.text.helpers.DialogStringUtils.dismissProgressDialog(fragment, "this$0");
    }
}
