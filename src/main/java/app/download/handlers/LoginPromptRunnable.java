/*
 * Runnable that ends the main download fragment's loading state and asks the user to log in. It
 * first hides the progress bar when the view exists and dismisses the link-generating dialog. It
 * then shows an alert with the private-URL message. The positive button runs
 * InstaLoginRetryListener, which opens the login activity. The negative button uses the shared
 * CancelDialogListener.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class LoginPromptRunnable implements Runnable {

    public final DownloadMainFragment fragment;

    public LoginPromptRunnable(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadMainFragment fragment = this.fragment;
        View view = fragment.getView();
        // getView is null before the view is created or after it is destroyed; the bar lookup is
        // skipped then.
        ProgressBar progressBar = view == null ?
                null : view.findViewById(R.id.progress_loading_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The progress dialog is dismissed whether or not the view was found.
        fragment.getProgressDralogGenaratinglink().dismiss();
        FragmentActivity activity = fragment.getActivity();
        // The builder needs the fragment's activity as its context.
        AlertDialog alertDialog =
                new AlertDialog.Builder(activity).create();
        // The title and the positive button share the same login string.
        alertDialog.setTitle(fragment.getString(R.string.logininsta));
        alertDialog.setMessage(fragment.getString(R.string.urlisprivate));
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                fragment.getString(R.string.logininsta),
                new InstaLoginRetryListener(fragment)
        );
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                fragment.getString(R.string.cancel),
                app.ui.listeners.CancelDialogListener.instance
        );
        // Both buttons are set before show, so the dialog appears with its actions.
        alertDialog.show();
    }

}
