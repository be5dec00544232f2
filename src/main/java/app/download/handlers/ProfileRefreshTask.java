/*
 * Runnable that passes the main download fragment and a fixed string to
 * DialogStringUtils.dismissProgressDialog.
 */
package app.download.handlers;

import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class ProfileRefreshTask implements Runnable {

    public final DownloadMainFragment fragment;

    public ProfileRefreshTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The string argument is the same one every refresh task passes.
        app.common.text.helpers.DialogStringUtils.dismissProgressDialog(fragment, "this$0");
    }
}
