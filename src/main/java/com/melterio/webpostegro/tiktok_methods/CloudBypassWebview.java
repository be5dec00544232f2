/*
 * Subclasses choose the listeners by overriding pageDownloadListener and popupDownloadListener.
 * onCreate reads the link, prepares the main WebView and loads the link into it. Both WebViews go
 * through setUp, and each sends link loads through offerVideo. offerVideo hands .mp4 links to the
 * matching listener instead of navigating to them. Only the main page's callbacks drive the
 * ProgressBar.
 */
package com.melterio.webpostegro.tiktok_methods;

import app.download.core.FileSaver;
import app.ui.utils.AppUtils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;

import java.util.Locale;

/**
 * A TikTok download through the video's own page shown in a real WebView (which passes the page's
 * browser checks): the link from extra "myvidurl" opens, and the video the page then offers is
 * handed to the download listener. Pages the site opens in a new window load in a second, hidden
 * WebView with the popup listener.
 */
public abstract class CloudBypassWebview extends AppCompatActivity {
    public WebView webView;

    public ProgressBar progressBar;

    public String videoUrl;

    /**
     * Saves what the page offers as a TikTok video.
     */
    protected DownloadListener pageDownloadListener() {
        // The lambda ignores the user agent, content disposition, MIME type and length. The time
        // in milliseconds keeps names apart across saves made in different milliseconds.
        return (url, userAgent, contentDisposition, mimeType, length) -> FileSaver.downloadFile(this, url, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
    }

    protected DownloadListener popupDownloadListener() {
        // The default reuses the page listener, so a subclass that overrides only
        // pageDownloadListener gets the same behaviour in popups.
        return pageDownloadListener();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok_method);
        this.videoUrl = getIntent().getStringExtra("myvidurl");
        this.progressBar = findViewById(R.id.methodProgress);
        this.webView = findViewById(R.id.methodWebView);
        // The listener methods are called again on every link load, so a subclass that constructs
        // a listener there gets a new one each time.
        setUp(this.webView, pageDownloadListener());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from navigating to the link; false lets it load
                // normally.
                return offerVideo(view, request.getUrl().toString(), pageDownloadListener());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The new WebView is passed back through the transport, and sendToTarget lets the
                // engine load the window's page into it. Returning true reports that the window
                // was created.
                WebView popup = new WebView(CloudBypassWebview.this);
                setUp(popup, popupDownloadListener());
                popup.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView popupView, WebResourceRequest request) {
                        return offerVideo(popupView, request.getUrl().toString(), popupDownloadListener());
                    }
                });
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
                resultMsg.sendToTarget();
                return true;
            }
        });
        this.webView.loadUrl(this.videoUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp(WebView view, DownloadListener listener) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without these two settings, window.open calls from the page would not reach
        // onCreateWindow.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        view.setDownloadListener(listener);
    }

    // An .mp4 link is downloaded instead of opened.
    private boolean offerVideo(WebView view, String url, DownloadListener listener) {
        // The query is dropped before the suffix test, so a path like /clip.MP4?sig=1 becomes
        // /clip.mp4 and matches. A link with only a #fragment after .mp4 does not match.
        if (!url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".mp4")) {
            return false;
        }
        // The content disposition is passed as null and the length as 0.
        listener.onDownloadStart(url, view.getSettings().getUserAgentString(), null, "video/mp4", 0);
        AppUtils.showMessage(this, getString(R.string.video_download_started));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when there is
        // none.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
