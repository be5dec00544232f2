package com.melterio.webpostegro.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.models.instawithlogin.ModelInstagramPref;
import com.melterio.webpostegro.R;

import app.ui.utils.InstagramPrefsLoader;

/**
 * Instagram's login page in a web view. Once the page's cookies hold ds_user_id and sessionid,
 * they are saved as the login and the screen returns RESULT_OK.
 */
public class InstagramLoginActivity extends AppCompatActivity {
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                saveLogin(CookieManager.getInstance().getCookie(url));
            }
        });
        webView.loadUrl(getString(R.string.instagram_login_url));
    }

    /**
     * Saves the login and finishes when the cookies ("name=value; ...") hold both session
     * cookies; otherwise the page stays.
     */
    public void saveLogin(String cookies) {
        String userId = null;
        String sessionId = null;
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("ds_user_id")) {
                    userId = pair[1];
                } else if (pair.length == 2 && pair[0].equals("sessionid")) {
                    sessionId = pair[1];
                }
            }
        }
        if (userId != null && sessionId != null) {
            new InstagramPrefsLoader(this).savePreferences(new ModelInstagramPref(userId, sessionId));
            setResult(RESULT_OK);
            finish();
        }
    }
}
