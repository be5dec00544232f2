/*
 * A dialog button listener that passes the URL held in a Kotlin Ref.ObjectRef to the activity's
 * downloadInstawitfintaApi method. If that call throws, it dismisses the activity's progress
 * dialog and shows the error_occ message.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class InstagramDownloadListener implements DialogInterface.OnClickListener {

    public final MainLauncherActivity activity;
    /**
     * A mutable box whose element is read at click time, so a URL set after this listener is built
     * is the one used.
     */
    public final Ref.ObjectRef urlRef;

    public InstagramDownloadListener(MainLauncherActivity activity, Ref.ObjectRef urlRef) {
        this.activity = activity;
        this.urlRef = urlRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        Ref.ObjectRef url = this.urlRef;
        // The String cast sits inside the try as well, so a non-String element is caught and
        // handled like any failure from the download call.
        try {
            System.err.println("workkkkkkkkk 4");
            activity.downloadInstawitfintaApi((String) url.element, "");
        } catch (Exception e) {
            activity.getProgressDialog().dismiss();
            System.err.println("workkkkkkkkk 5");
            e.printStackTrace();
            app.ui.utils.AppUtils.showMessage(activity, activity.getString(R.string.error_occ));
        }
    }
}
