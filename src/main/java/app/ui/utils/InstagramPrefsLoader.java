/*
 * Stores and reads one saved Instagram login in a private preferences file named instagram_pref.
 * savePreferences writes the user id and session id under two keys with apply, which writes to
 * disk in the background, and loadPreferences rebuilds a ModelInstagramPref from those same keys.
 */
package app.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

/**
 * Keeps the Instagram login cookies (ds_user_id, sessionid) in the app's preferences.
 */
public class InstagramPrefsLoader {
    public static final String PREFS_NAME = "instagram_pref";

    public final SharedPreferences prefs;

    public InstagramPrefsLoader(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved login, or null when none was ever saved.
     */
    public ModelInstagramPref loadPreferences() {
        // Only the user id key decides whether a login exists, so a missing session id reads back
        // as an empty string.
        if (!prefs.contains("PREFERENCE_USERID")) {
            return null;
        }
        return new ModelInstagramPref(prefs.getString("PREFERENCE_USERID", ""),
                prefs.getString("PREFERENCE_SESSIONID", ""));
    }

    public void savePreferences(ModelInstagramPref pref) {
        prefs.edit()
                .putString("PREFERENCE_USERID", pref.PREFERENCE_USERID)
                .putString("PREFERENCE_SESSIONID", pref.PREFERENCE_SESSIONID)
                .apply();
    }
}
