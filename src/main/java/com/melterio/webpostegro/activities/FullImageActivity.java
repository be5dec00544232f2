package com.melterio.webpostegro.activities;

import app.ui.bindings.PhotoBinding;
import app.ui.listeners.BackPressListener;
import app.ui.listeners.ImageLoadListener;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melterio.webpostegro.R;

import java.io.File;

/**
 * Full screen image. Extra myimgfile is the image; with isfbimage "true" it is a remote URL,
 * fetched as a bitmap and shown by ImageLoadListener in the plain image view; otherwise it is a
 * local file shown in the zoomable PhotoView (pinch, drag, fling).
 */
public class FullImageActivity extends AppCompatActivity {

    public PhotoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        binding = new PhotoBinding(findViewById(R.id.full_image_root),
                findViewById(R.id.photoView), findViewById(R.id.imageView));

        findViewById(R.id.back).setOnClickListener(new BackPressListener(this));

        String image = getIntent().getStringExtra("myimgfile");
        String isRemote = getIntent().getStringExtra("isfbimage");

        if ("true".equals(isRemote)) {
            binding.photoView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            // Called on the main thread, the listener puts the bitmap into imageView or shows a toast
            Glide.with(this).asBitmap().load(image).listener(new ImageLoadListener(this)).into(binding.imageView);
        } else {
            binding.imageView.setVisibility(View.GONE);
            binding.photoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(image == null ? null : new File(image)).into(binding.photoView);
        }
    }
}
