package com.melterio.webpostegro.tiktok_methods;

import com.melterio.webpostegro.R;

/**
 * Method 7: the third downloader page. The TikTok link comes in extra "myvidurl".
 */
public class TikTokDownloadCloudBypassWebview_method_7 extends CloudBypassWebview {
    @Override
    protected int siteUrlResource() {
        return R.string.tiktok_method7_url;
    }
}
