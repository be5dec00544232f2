package com.melterio.webpostegro.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.download.handlers.MediaGalleryFragment;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.fragments.DownloadMainFragment;

/**
 * Hosts one fragment chosen by the extra "frag": "status" shows the saved statuses
 * (MediaGalleryFragment), "download" the download screen (DownloadMainFragment).
 */
public class StatusSaverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        // On a re-creation the fragment manager restores the fragment shown before.
        if (savedInstanceState == null) {
            Fragment fragment = "status".equals(getIntent().getStringExtra("frag"))
                    ? new MediaGalleryFragment() : new DownloadMainFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
