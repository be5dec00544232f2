package com.melterio.webpostegro.tiktok_methods;

import download.listeners.TiktokCloudDownloadListener;
import download.listeners.TiktokDownloadListener;

import android.webkit.DownloadListener;

/**
 * Method 3: the video's page, with TiktokDownloadListener on the page and
 * TiktokCloudDownloadListener on the windows it opens. The TikTok link comes in extra "myvidurl".
 */
public class TikTokDownloadCloudBypassWebview_method_3 extends CloudBypassWebview {
    @Override
    protected DownloadListener pageDownloadListener() {
        return new TiktokDownloadListener(this);
    }

    @Override
    protected DownloadListener popupDownloadListener() {
        return new TiktokCloudDownloadListener(this);
    }
}
