/*
 * Runnable that hides the fragment's progress_loading_bar, if it can be found, and then dismisses
 * whatever getProgressDralogGenaratinglink returns.
 */
package app.download.handlers;

import android.view.View;
import android.widget.ProgressBar;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class HideProgressTask2 implements Runnable {

    public final DownloadMainFragment fragment;

    @Override
    public final void run() {
        DownloadMainFragment fragment = this.fragment;
        ProgressBar progress_loading = null;
        View view = fragment.getView();
        // getView is null when the fragment has no view yet or it was destroyed; the lookup is
        // then skipped.
        if (view != null) {
            progress_loading = view.findViewById(R.id.progress_loading_bar);
        }
        if (progress_loading != null) {
            progress_loading.setVisibility(View.GONE);
        }
        // Runs whether or not the bar was found.
        fragment.getProgressDralogGenaratinglink().dismiss();
    }

    public HideProgressTask2(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
}
