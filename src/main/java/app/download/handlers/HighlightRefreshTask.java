/*
 * Runnable that passes the main download fragment and a fixed string to
 * DialogStringUtils.dismissProgressDialog.
 */
package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class HighlightRefreshTask implements Runnable {

    public final DownloadMainFragment fragment;

    public HighlightRefreshTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Same call as the other refresh tasks, made with this task's fragment.
        app.common.text.helpers.DialogStringUtils.dismissProgressDialog(this.fragment, "this$0");
    }
}
