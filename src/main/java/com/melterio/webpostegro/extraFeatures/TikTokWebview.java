/*
 * Browses TikTok in a web view whose page can reach a TikTokWebviewHost under the name HTMLOUT. A
 * handler loop started in onResume and stopped in onPause runs VideoSrcFetchRunnable every second.
 * The page answers into showHTML, which stores the src in videoUrl and sets the static mode to 1.
 * The toolbar button's TikTokSaveClickListener works from that state.
 */
package com.melterio.webpostegro.extraFeatures;

import app.ui.bindings.TikTokWebviewBinding;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;

import webview.listeners.DefaultDownloadListener;
import webview.listeners.TikTokSaveClickListener;
import webview.listeners.VideoSrcFetchRunnable;

/**
 * TikTok in a web view. While the screen is shown, the src of the playing video is read from the
 * page every second (VideoSrcFetchRunnable, answered into TikTokWebviewHost.showHTML); the toolbar
 * button saves it (TikTokSaveClickListener).
 */
public class TikTokWebview extends AppCompatActivity {
    /**
     * 1 once a video's src has been read from the page, 0 before.
     */
    public static int mode;

    /**
     * Volatile because showHTML runs on the web view's JavaScript bridge thread while the UI
     * thread reads the value.
     */
    public volatile String videoUrl;

    public TikTokWebviewBinding binding;

    /**
     * Bound to the main looper, so each read of the src runs on the UI thread where the web view
     * may be used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TikTokWebviewHost host;

    /**
     * Reposts itself 1000 ms after each run, so reads continue once a second until onPause removes
     * it.
     */
    private final Runnable readVideoSrc = new Runnable() {
        @Override
        public void run() {
            new VideoSrcFetchRunnable(host, "tiktok").run();
            handler.postDelayed(this, 1000L);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = TikTokWebviewBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        setSupportActionBar(this.binding.toolbar);
        setTitle(R.string.tiktok_browser);
        this.binding.toolbar.setTitleTextColor(Color.WHITE);
        // mode is static, so it is reset for every new screen; otherwise a src read on an earlier
        // screen would still count.
        mode = 0;
        this.host = new TikTokWebviewHost(this);
        WebView webView = this.binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Scripts in the page reach the host as window.HTMLOUT.
        webView.addJavascriptInterface(this.host, "HTMLOUT");
        webView.setDownloadListener(DefaultDownloadListener.INSTANCE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
            }
        });
        this.binding.openButton.setOnClickListener(new TikTokSaveClickListener(this));
        webView.loadUrl(getString(R.string.tiktok_home_url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first read comes one second after the screen is resumed.
        this.handler.postDelayed(this.readVideoSrc, 1000L);
    }

    @Override
    protected void onPause() {
        // Without removing the callback, the self-reposting loop would keep running and holding
        // the activity after it leaves the screen.
        this.handler.removeCallbacks(this.readVideoSrc);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (this.binding.webView.canGoBack()) {
            this.binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page's HTMLOUT object: receives the src of the playing video.
     */
    public static class TikTokWebviewHost {
        public final TikTokWebview outer;

        public TikTokWebviewHost(TikTokWebview outer) {
            this.outer = outer;
        }

        @JavascriptInterface
        public void showHTML(String tag, String src) {
            // Empty values and the text "null" are dropped, so the last good src and mode are
            // kept.
            if (src != null && !src.equals("null") && !src.isEmpty()) {
                this.outer.videoUrl = src;
                mode = 1;
            }
        }
    }
}
