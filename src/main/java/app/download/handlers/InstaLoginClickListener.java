/*
 * Dialog button handler used by LoginPromptTask's positive button. It closes the dialog and opens
 * the login activity for a result.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class InstaLoginClickListener implements DialogInterface.OnClickListener {
    public final DownloadMainFragment fragment;

    public InstaLoginClickListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        // The dialog is dismissed before the activity is launched.
        dialogInterface.dismiss();
        // Request code 200 identifies this launch when the result reaches the fragment's
        // onActivityResult.
        fragment.startActivityForResult(
                new Intent(fragment.getActivity(),
                        InstagramLoginActivity.class
                ), 200
        );
    }
}
