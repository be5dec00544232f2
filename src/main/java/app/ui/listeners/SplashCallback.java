package app.ui.listeners;

import app.common.network.ResponseCallbacks;

import com.melterio.webpostegro.activities.SplashActivity;

public class SplashCallback implements ResponseCallbacks.FailureListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
