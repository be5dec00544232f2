/*
 * Dialog button listener that closes the clicked dialog and then launches InstagramLoginActivity
 * from the stored fragment, asking for a result.
 */
package app.download.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.melterio.webpostegro.activities.InstagramLoginActivity;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

public final class InstagramLoginClickListener2 implements DialogInterface.OnClickListener {
    public final DownloadMainFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        DownloadMainFragment fragment = this.fragment;
        dialog.dismiss();
        // The fragment's onActivityResult later receives request code 200 for this launch;
        // getActivity supplies the Intent's context.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), InstagramLoginActivity.class), 200);
    }

    public InstagramLoginClickListener2(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }
}
