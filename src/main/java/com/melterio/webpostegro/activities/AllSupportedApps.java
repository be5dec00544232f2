/*
 * Menu activity whose onCreate inflates its layout and wires three buttons, each starting its own
 * activity through an explicit intent. This screen is never finished here, so it stays below
 * whatever it starts.
 */
package com.melterio.webpostegro.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.extraFeatures.EarningAppWebviewActivity;
import com.melterio.webpostegro.extraFeatures.TikTokWebview;
import com.melterio.webpostegro.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

/**
 * The extra screens: the TikTok browser, the earning-app page and the video live wallpaper.
 */
public class AllSupportedApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, otherwise they return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_all_supported_apps);
        findViewById(R.id.btnTikTokBrowser).setOnClickListener(v -> startActivity(new Intent(this, TikTokWebview.class)));
        findViewById(R.id.btnEarningApp).setOnClickListener(v -> startActivity(new Intent(this, EarningAppWebviewActivity.class)));
        findViewById(R.id.btnLiveWallpaper).setOnClickListener(v -> startActivity(new Intent(this, MainActivityLivewallpaper.class)));
    }
}
