/*
 * A click listener that holds an activity and a dialog and, on click, passes them with the German
 * language code to a shared helper.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class GermanLanguageClickListener implements View.OnClickListener {

    public final MainLauncherActivity activity;
    public final Dialog dialog;

    public GermanLanguageClickListener(MainLauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The helper receives the activity, the dialog, the code "de" twice and the strings
        // "lang_pref" and "lang". What is stored or restarted is decided inside that helper.
        MainLauncherActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // Applies the German language choice
        app.common.text.helpers.DialogStringUtils.restartActivityWithPrefs(activity, "this$0", dialog, "$dialog", "de", 1, "lang_pref", 0, "getSharedPreferences(\n  \u2026                 ).edit()", "lang", "de");
    }
}
