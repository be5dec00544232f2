package app.common.base.runnables;

import app.ui.common.listeners.ErrorMessageTask;

import com.melterio.webpostegro.activities.MainLauncherActivity;

/**
 * The error message of a post whose answer could not be read, on the UI thread.
 */
public class DownloadErrorRunnable extends ErrorMessageTask {
    public DownloadErrorRunnable(MainLauncherActivity activity) {
        super(activity);
    }
}
