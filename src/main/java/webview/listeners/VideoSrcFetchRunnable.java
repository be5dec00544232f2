/*
 * Runnable that makes the host's WebView run JavaScript calling window.HTMLOUT.showHTML with the
 * tag and the src attribute of the page's first video element.
 */
package webview.listeners;

import com.melterio.webpostegro.extraFeatures.TikTokWebview.TikTokWebviewHost;

public final class VideoSrcFetchRunnable implements Runnable {
    public final TikTokWebviewHost host;

    public final String tag;

    public VideoSrcFetchRunnable(TikTokWebviewHost tikTokWebviewHost, String tag) {
        this.host = tikTokWebviewHost;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // The tag goes into a single-quoted JavaScript string without escaping; with no video
        // element on the page, the script throws and showHTML is not called.
        this.host.outer.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML('" + this.tag + "',''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));");
    }
}
