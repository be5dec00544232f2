/*
 * Volley success callback for the splash screen's ad configuration request.
 */
package app.ui.listeners;

import com.android.volley.Response;
import com.melterio.webpostegro.activities.SplashActivity;
import org.json.JSONObject;

/**
 * Takes the ad configuration into SplashActivity's statics, each from the key named as the
 * field, a missing key keeping its default, then starts the countdown to the main screen.
 */
public class SplashJsonCallback implements Response.Listener<JSONObject> {
    public final SplashActivity activity;

    public SplashJsonCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The current static value serves as the fallback, so a second response only changes the
        // keys it carries.
        SplashActivity.interstitialNetwork = response.optString("interstitialNetwork", SplashActivity.interstitialNetwork);
        SplashActivity.rewardedNetwork = response.optString("rewardedNetwork", SplashActivity.rewardedNetwork);
        SplashActivity.bannerNetwork = response.optString("bannerNetwork", SplashActivity.bannerNetwork);
        SplashActivity.maxInterstitialId = response.optString("maxInterstitialId", SplashActivity.maxInterstitialId);
        SplashActivity.maxRewardedId = response.optString("maxRewardedId", SplashActivity.maxRewardedId);
        SplashActivity.maxBannerId = response.optString("maxBannerId", SplashActivity.maxBannerId);
        SplashActivity.fbInterstitialId = response.optString("fbInterstitialId", SplashActivity.fbInterstitialId);
        SplashActivity.fbRewardedId = response.optString("fbRewardedId", SplashActivity.fbRewardedId);
        SplashActivity.fbBannerId = response.optString("fbBannerId", SplashActivity.fbBannerId);
        // Runs after every static is written, so whatever the countdown leads to reads the new
        // configuration.
        activity.startCountDown();
    }
}
