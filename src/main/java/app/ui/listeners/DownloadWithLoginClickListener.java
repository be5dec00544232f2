/*
 * Starts a media download from a dialog button. When preferences hold a usable user id, it
 * attaches a saved login cookie; otherwise the same activity download method gets an empty cookie.
 */
package app.ui.listeners;

import app.ui.utils.AppUtils;
import app.ui.utils.InstagramPrefsLoader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

public final class DownloadWithLoginClickListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;
    /**
     * Holder shared with the code that created the dialog; its element is read at click time.
     */
    public final Ref.ObjectRef urlRef;

    public DownloadWithLoginClickListener(MainLauncherActivity activity, Ref.ObjectRef urlRef) {
        this.activity = activity;
        this.urlRef = urlRef;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        MainLauncherActivity activity = this.activity;
        Ref.ObjectRef urlRef = this.urlRef;
        try {
            System.err.println("workkkkkkkkk 4");
            ModelInstagramPref pref = new InstagramPrefsLoader(activity).loadPreferences();
            // A missing preference object, a null id, the sentinel "oopsDintWork" or an empty id
            // each count as not logged in.
            if (pref == null || pref.getPREFERENCE_USERID() == null || Intrinsics.areEqual(pref.getPREFERENCE_USERID(), "oopsDintWork") || Intrinsics.areEqual(pref.getPREFERENCE_USERID(), "")) {
                System.err.println("workkkkkkkkk 4.8");
                activity.downloadInstagramImageOrVideodata_old((String) urlRef.element, "");
            } else {
                System.err.println("workkkkkkkkk 4.7");
                String url = (String) urlRef.element;
                // Cookie format is "ds_user_id=<id>; sessionid=<session>", so id 42 and session
                // abc give "ds_user_id=42; sessionid=abc".
                StringBuilder sb = new StringBuilder();
                sb.append("ds_user_id=");
                sb.append(pref.getPREFERENCE_USERID());
                sb.append("; sessionid=");
                sb.append(pref.getPREFERENCE_SESSIONID());
                activity.downloadInstagramImageOrVideodata_old(url, sb.toString());
            }
        } catch (Exception e) {
            // Any failure here, including a URL in the holder that is not a String, closes the
            // progress dialog and shows the generic error message.
            activity.getProgressDialog().dismiss();
            System.err.println("workkkkkkkkk 5");
            e.printStackTrace();
            AppUtils.showMessage(activity, activity.getString(R.string.error_occ));
        }
    }
}
