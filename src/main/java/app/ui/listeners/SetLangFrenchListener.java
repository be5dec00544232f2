/*
 * Click handler for the French choice in a language dialog. It passes the launcher activity, that
 * dialog and the code "fr" to DialogStringUtils.restartActivityWithPrefs, together with the
 * preference file "lang_pref" and the key "lang".
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;

import app.common.text.helpers.DialogStringUtils;

public final class SetLangFrenchListener implements View.OnClickListener {
    public final MainLauncherActivity activity;
    public final Dialog dialog;

    public SetLangFrenchListener(MainLauncherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainLauncherActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // "fr" appears twice, once after "$dialog" and once as the value for the "lang" key;
        // changing the language means changing both.
        DialogStringUtils.restartActivityWithPrefs(
                activity,
                "this$0",
                dialog,
                "$dialog",
                "fr",
                1,
                "lang_pref",
                0,
                "getSharedPreferences(\n  \u2026                 ).edit()",
                "lang",
                "fr"
        );
    }
}
