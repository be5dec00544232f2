package com.melterio.webpostegro.tiktok_methods;

import com.melterio.webpostegro.R;

/**
 * Method 6: the second downloader page. The TikTok link comes in extra "myvidurl".
 */
public class TikTokDownloadCloudBypassWebview_method_6 extends CloudBypassWebview {
    @Override
    protected int siteUrlResource() {
        return R.string.tiktok_method6_url;
    }
}
