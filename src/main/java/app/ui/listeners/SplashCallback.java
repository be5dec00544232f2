package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melterio.webpostegro.activities.SplashActivity;

/**
 * The ad configuration could not be had: the countdown starts with the defaults, which load no
 * ads.
 */
public class SplashCallback implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.startCountDown();
    }
}
