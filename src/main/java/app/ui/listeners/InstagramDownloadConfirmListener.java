/*
 * Positive-button handler that starts an Instagram media download for the URL held in urlRef. It
 * reads the saved login preferences to choose the cookie header: a usable stored user id yields a
 * session cookie, anything else yields AppUtils.defaultCookie. Any exception on the way closes the
 * progress dialog and shows the generic error message.
 */
package app.ui.listeners;

import app.ui.utils.AppUtils;
import app.ui.utils.InstagramPrefsLoader;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

public final class InstagramDownloadConfirmListener implements DialogInterface.OnClickListener {
    public final MainLauncherActivity activity;
    /**
     * Kotlin reference cell; its element is read as a String only when the button is clicked, so a
     * URL stored there after construction is the one used.
     */
    public final Ref.ObjectRef urlRef;

    public InstagramDownloadConfirmListener(MainLauncherActivity activity, Ref.ObjectRef urlRef) {
        this.activity = activity;
        this.urlRef = urlRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainLauncherActivity activity = this.activity;
        Ref.ObjectRef urlRef = this.urlRef;
        try {
            System.err.println("workkkkkkkkk 4");

            // A stored user id means a logged-in session whose cookie is sent along
            ModelInstagramPref pref = new InstagramPrefsLoader(activity).loadPreferences();
            // Empty, null, missing preferences and the sentinel "oopsDintWork" all count as not
            // logged in and fall back to the default cookie.
            if (pref == null || pref.getPREFERENCE_USERID() == null
                    || "oopsDintWork".equals(pref.getPREFERENCE_USERID())
                    || "".equals(pref.getPREFERENCE_USERID())) {
                System.err.println("workkkkkkkkk 4.5");
                activity.downloadInstagramImageOrVideodata((String) urlRef.element, AppUtils.defaultCookie);
            } else {
                System.err.println("workkkkkkkkk 5.2");
                // Example: user id "123" and session "abc" give "ds_user_id=123; sessionid=abc"; a
                // null session id is written as the text "null".
                String cookieHeader = "ds_user_id=" + pref.getPREFERENCE_USERID() + "; sessionid=" + pref.getPREFERENCE_SESSIONID();
                activity.downloadInstagramImageOrVideodata((String) urlRef.element, cookieHeader);
            }
        } catch (Exception e) {
            // Also catches a ClassCastException if urlRef does not hold a String; the progress
            // dialog is closed so the screen is not left waiting.
            activity.getProgressDialog().dismiss();
            System.err.println("workkkkkkkkk 5.1");
            e.printStackTrace();
            AppUtils.showMessage(activity, activity.getString(R.string.error_occ));
        }
    }
}
