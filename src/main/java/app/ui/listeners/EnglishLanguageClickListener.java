/*
 * Handles a tap on the English option by passing the activity, the dialog and the code "en" to
 * DialogStringUtils.restartActivityWithPrefs, along with the preference file "lang_pref", the key
 * "lang" and the value "en".
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.common.text.helpers.DialogStringUtils;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class EnglishLanguageClickListener implements View.OnClickListener {
    public final MainLauncherActivity activity;
    public final Dialog dialog;

    public EnglishLanguageClickListener(MainLauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        MainLauncherActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // The numeric argument is 1 here, while the "ar" and "ur" listeners pass 0.
        DialogStringUtils.restartActivityWithPrefs(activity, "this$0", dialog, "$dialog", "en", 1, "lang_pref", 0, "getSharedPreferences(\n  …                 ).edit()", "lang", "en");
    }
}
