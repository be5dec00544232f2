package app.common.base.runnables;

import app.ui.common.listeners.ErrorMessageTask;

import com.melterio.webpostegro.activities.MainLauncherActivity;

/**
 * The error message of a failed post request, on the UI thread.
 */
public class RequestErrorRunnable extends ErrorMessageTask {
    public RequestErrorRunnable(MainLauncherActivity activity) {
        super(activity);
    }
}
