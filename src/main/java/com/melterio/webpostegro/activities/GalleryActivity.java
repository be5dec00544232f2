package com.melterio.webpostegro.activities;

import app.download.handlers.AudioGalleryFragment;
import app.download.handlers.ImageGalleryFragment;
import app.download.handlers.VideoGalleryFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melterio.webpostegro.R;

/**
 * The gallery of saved files: three tab buttons switch between the image, video and audio lists,
 * one fragment at a time; the button of the shown list is marked selected.
 */
public class GalleryActivity extends AppCompatActivity {

    public Button[] tabs;
    public int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle(R.string.gallery_title);

        tabs = new Button[] {
                findViewById(R.id.tab_images), findViewById(R.id.tab_videos), findViewById(R.id.tab_audios)
        };
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != selectedTab) {
                        showList(position);
                    }
                }
            });
        }

        if (savedInstanceState == null) {
            showList(0);
        } else {
            // The fragment manager brings the shown list back by itself; only the mark is restored
            markSelected(savedInstanceState.getInt("tab", 0));
        }
    }

    /** Replaces the shown list with the images (0), videos (1) or audios (2). */
    public void showList(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new VideoGalleryFragment();
        } else if (position == 2) {
            fragment = new AudioGalleryFragment();
        } else {
            fragment = new ImageGalleryFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gallery_container, fragment)
                .commit();
        markSelected(position);
    }

    public void markSelected(int position) {
        selectedTab = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", selectedTab);
    }
}
