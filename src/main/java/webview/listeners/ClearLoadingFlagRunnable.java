/*
 * Runnable that sets the given activity's loading flag to false when run; it keeps the activity
 * referenced until then.
 */
package webview.listeners;

import com.melterio.webpostegro.extraFeatures.EarningAppWebviewActivity;

public final class ClearLoadingFlagRunnable implements Runnable {
    public final EarningAppWebviewActivity activity;

    public ClearLoadingFlagRunnable(EarningAppWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loading = false;
    }
}
