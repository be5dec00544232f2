/*
 * Callback interface whose one method receives a fetched URL as a string.
 */
package app.download.callbacks;

public interface UrlCallback {
    void onUrlReady(String fetchedUrl);
}
