package app.ui.listeners;

import app.common.network.ResponseCallbacks;

import com.melterio.webpostegro.activities.SplashActivity;

import org.json.JSONObject;

public class SplashJsonCallback implements ResponseCallbacks.SuccessListener<JSONObject> {
    public final SplashActivity activity;

    public SplashJsonCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
