/*
 * Runnable for the main download fragment. It hides the loading progress bar when the view exists,
 * then dismisses the link-generating progress dialog.
 */
package app.download.handlers;

import android.view.View;
import android.widget.ProgressBar;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class HideProgressTask implements Runnable {

    public final DownloadMainFragment fragment;

    public HideProgressTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadMainFragment fragment = this.fragment;
        View view = fragment.getView();
        // getView is null before the view is created or after it is destroyed; the bar is then
        // left alone.
        ProgressBar progressBar = view == null ?
                null : view.findViewById(R.id.progress_loading_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The dialog is dismissed whether or not the view was found.
        fragment.getProgressDralogGenaratinglink().dismiss();
    }
}
