package app.ui.common.listeners;

import android.widget.Toast;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

/**
 * Closes the download's progress dialog and shows the error message; posted to the UI thread by
 * a worker whose own message failed.
 */
public class ErrorMessageTask implements Runnable {
    public final MainLauncherActivity activity;

    public ErrorMessageTask(MainLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, activity.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
    }
}
