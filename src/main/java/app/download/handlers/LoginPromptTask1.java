/*
 * Runnable that first clears the fragment's loading state, then shows a two-button alert. The
 * positive button, labelled with R.string.logininsta like the title, goes to
 * InstagramLoginClickListener1, which launches InstagramLoginActivity; the negative button only
 * closes the alert.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class LoginPromptTask1 implements Runnable {

    public final DownloadMainFragment fragment;

    @Override
    public final void run() {
        DownloadMainFragment fragment = this.fragment;
        ProgressBar progress_loading = null;
        View view = fragment.getView();
        // A fragment with no view yet, or a destroyed one, returns null here, and the bar lookup
        // is skipped.
        if (view != null) {
            progress_loading = view.findViewById(R.id.progress_loading_bar);
        }
        if (progress_loading != null) {
            progress_loading.setVisibility(View.GONE);
        }
        // Runs before the activity check, so this dismissal still happens if the prompt below
        // cannot be shown.
        fragment.getProgressDralogGenaratinglink().dismiss();
        // Ask the user to log in, since the link is private
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException if the fragment is detached, because the builder needs the
        // activity as its context.
        Objects.requireNonNull(activity);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(fragment.getString(R.string.logininsta));
        alertDialog.setMessage(fragment.getString(R.string.urlisprivate));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new InstagramLoginClickListener1(fragment));
        // The shared stateless DismissDialogListener4 serves as the cancel action.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), DismissDialogListener4.INSTANCE);
        alertDialog.show();
    }

    public LoginPromptTask1(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
}
