/*
 * Shows the earning-app page in a web view with JavaScript and DOM storage on. The page client and
 * chrome client keep the progress bar and the loading flag in step with page loads. onBackPressed
 * uses that flag, so during a load back only stops it, and otherwise it walks the web history
 * before leaving.
 */
package com.melterio.webpostegro.extraFeatures;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;

import webview.listeners.ClearLoadingFlagRunnable;
import webview.listeners.IgnoringDownloadListener;

/**
 * The earning-app web page (address in the earning_app_url string). loading is true from the
 * start of a page load until ClearLoadingFlagRunnable runs after it finished; while it is true the
 * progress bar shows and back stops the load.
 */
public class EarningAppWebviewActivity extends AppCompatActivity {
    /**
     * Read by onBackPressed and cleared by ClearLoadingFlagRunnable.
     */
    public boolean loading;

    public WebView webView;

    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_app_webview);
        setTitle(R.string.earning_app);
        this.progressBar = findViewById(R.id.earningProgress);
        this.webView = findViewById(R.id.earningWebView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Downloads started by the page are handed to IgnoringDownloadListener.
        this.webView.setDownloadListener(IgnoringDownloadListener.INSTANCE);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set again for every navigation, so back stops any load in progress, not only the
                // first one.
                loading = true;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The flag is cleared through a posted runnable, one turn of the message loop
                // after the page finished, rather than directly here.
                view.post(new ClearLoadingFlagRunnable(EarningAppWebviewActivity.this));
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        // Set before loadUrl so a back press right away stops the first load even before
        // onPageStarted has run.
        this.loading = true;
        this.webView.loadUrl(getString(R.string.earning_app_url));
    }

    @Override
    public void onBackPressed() {
        if (this.loading) {
            this.webView.stopLoading();
            this.loading = false;
            this.progressBar.setVisibility(View.GONE);
        } else if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
