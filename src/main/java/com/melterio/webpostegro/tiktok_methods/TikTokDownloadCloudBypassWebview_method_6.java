package com.melterio.webpostegro.tiktok_methods;

/**
 * Method 6: the video's page with the plain TikTok download listener. The TikTok link comes in extra
 * "myvidurl".
 */
public class TikTokDownloadCloudBypassWebview_method_6 extends CloudBypassWebview {
}
