package app.ui.listeners;

import android.content.DialogInterface;

import com.melterio.webpostegro.activities.CookieFallbackFetchThread;

public final class DismissFlagListener implements DialogInterface.OnClickListener {
    public static final DismissFlagListener INSTANCE = new DismissFlagListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value is read but not used.
        int flag = CookieFallbackFetchThread.DEFAULT_STATUS;
        dialog.dismiss();
    }
}
