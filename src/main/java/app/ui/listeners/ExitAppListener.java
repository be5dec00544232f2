package app.ui.listeners;

import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class ExitAppListener implements View.OnClickListener {
    public static final ExitAppListener instance = new ExitAppListener();

    @Override
    public final void onClick(View v) {
        String TAG = MainLauncherActivity.TAG;
        System.exit(0);
    }
}
