/*
 * Runnable that ends the main download fragment's loading state and prompts for login. It hides
 * the progress bar when the view exists, dismisses the link-generating dialog and shows an alert
 * with the private-URL message. The positive button runs InstaLoginClickListener, which opens the
 * login activity. The negative button uses DismissDialogListener5.INSTANCE. Apart from those two
 * listeners, it matches LoginPromptRunnable step for step.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class LoginPromptTask implements Runnable {
    public final DownloadMainFragment fragment;

    public LoginPromptTask(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadMainFragment fragment = this.fragment;
        View view = fragment.getView();
        // A null view means there is no layout to search, so only the dialog steps below run.
        ProgressBar progressBar = view == null ?
                null : view.findViewById(R.id.progress_loading_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The progress dialog is dismissed even when the view is gone.
        fragment.getProgressDralogGenaratinglink().dismiss();
        FragmentActivity activity = fragment.getActivity();
        // The alert is created from the fragment's activity as its context.
        AlertDialog alertDialog =
                new AlertDialog.Builder(activity).create();
        // The title and the positive button share the same login string.
        alertDialog.setTitle(fragment.getString(R.string.logininsta));
        alertDialog.setMessage(fragment.getString(R.string.urlisprivate));
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                fragment.getString(R.string.logininsta),
                new InstaLoginClickListener(
                        fragment
                )
        );
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                fragment.getString(R.string.cancel),
                DismissDialogListener5.INSTANCE
        );
        // The dialog is shown after both buttons are attached.
        alertDialog.show();
    }
}
