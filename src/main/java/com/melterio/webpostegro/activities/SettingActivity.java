/*
 * Shows whether an Instagram session is saved and lets the user log in or out. Login opens
 * InstagramLoginActivity for a result, and the state is reread from the preferences when it
 * returns. Logout stores empty values and clears the web view's cookies, so the next state check
 * shows logged out.
 */
package com.melterio.webpostegro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;

import app.ui.utils.InstagramPrefsLoader;

/**
 * Settings: Instagram login and logout.
 */
public class SettingActivity extends AppCompatActivity {
    public TextView loginState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        loginState = findViewById(R.id.loginState);
        findViewById(R.id.btnLogin).setOnClickListener(v ->
                startActivityForResult(new Intent(this, InstagramLoginActivity.class), 200));
        findViewById(R.id.btnLogout).setOnClickListener(v -> logout());
        showLoginState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the saved preferences alone decide the shown state, whether
        // the login succeeded or was cancelled.
        showLoginState();
    }

    /**
     * Forgets the saved session and the web view's cookies.
     */
    public void logout() {
        new InstagramPrefsLoader(this).savePreferences(new ModelInstagramPref("", ""));
        CookieManager.getInstance().removeAllCookies(null);
        showLoginState();
    }

    public void showLoginState() {
        ModelInstagramPref pref = new InstagramPrefsLoader(this).loadPreferences();
        // Logged in only when a saved user id exists and is not empty; the empty id written by
        // logout reads as logged out.
        boolean loggedIn = pref != null && pref.PREFERENCE_USERID != null && !pref.PREFERENCE_USERID.isEmpty();
        loginState.setText(loggedIn ? R.string.logged_in : R.string.logged_out);
    }
}
