package com.melterio.webpostegro.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.melterio.webpostegro.R;

import app.ui.listeners.InstagramPrefetchThread;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.SplashCallback;
import app.ui.listeners.SplashCountDownTimer;
import app.ui.listeners.SplashJsonCallback;

/**
 * Start screen: loads the ad configuration, prefetches Instagram's page for its temporary
 * cookies, offers "rate app", then opens the main screen when its countdown ends.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Ad networks ("applovin" or "facebook"); any other value loads no ads.
     */
    public static String interstitialNetwork = "none";
    public static String rewardedNetwork = "none";
    public static String bannerNetwork = "none";

    public static String maxInterstitialId = "";
    public static String maxRewardedId = "";
    public static String maxBannerId = "";
    public static String fbInterstitialId = "";
    public static String fbRewardedId = "";
    public static String fbBannerId = "";

    public static String appPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPackageName = getPackageName();
        findViewById(R.id.rateApp).setOnClickListener(new RateAppClickListener(this));
        new InstagramPrefetchThread(this).start();
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET,
                getString(R.string.ads_config_url), null, new SplashJsonCallback(this), new SplashCallback(this)));
    }

    public void startCountDown() {
        new SplashCountDownTimer(this, 2000, 1000).start();
    }
}
