/*
 * Plays a video from the extras on a VideoView whose views are gathered into a VideoPlayerBinding.
 * When the video is prepared, its frame preview is hidden. When it completes, the play button
 * comes back. onPause pauses it and shows the play button again. onDestroy stops playback.
 */
package com.melterio.webpostegro.activities;

import app.ui.bindings.VideoPlayerBinding;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.melterio.webpostegro.R;

/**
 * Plays extra videourl (a file path or a URL); extra name, when given, is the title. imageOne
 * closes the screen, imageTwo shows the video's first frame until playback starts, and the play
 * button comes back when the video ends.
 */
public class VideoPlayActivity extends AppCompatActivity {

    public VideoPlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        binding = new VideoPlayerBinding(findViewById(R.id.video_root),
                findViewById(R.id.imageOne), findViewById(R.id.imageTwo),
                findViewById(R.id.mediaController),
                findViewById(R.id.playButton), findViewById(R.id.video_overlay),
                findViewById(R.id.videoView));

        String videoUrl = getIntent().getStringExtra("videourl");
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }

        binding.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Glide loads the same path or URL as the video, so the preview is taken from the video
        // itself.
        Glide.with(this).load(videoUrl).into(binding.imageTwo);

        binding.videoView.setMediaController(binding.mediaController);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.imageTwo.setVisibility(View.GONE);
                // Prepared means the length is known, so the controller's progress can be redrawn.
                binding.mediaController.updateProgress();
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                binding.playButton.setVisibility(View.VISIBLE);
                binding.mediaController.updateProgress();
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.playButton.setVisibility(View.GONE);
                binding.videoView.start();
                binding.mediaController.updateProgress();
            }
        });

        // Only with a url is a path set and playback started at once, with the play button hidden;
        // without one the video view has no source.
        if (videoUrl != null) {
            binding.videoView.setVideoPath(videoUrl);
            binding.playButton.setVisibility(View.GONE);
            binding.videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The play button is shown again so that playback resumes only when the user presses it.
        binding.videoView.pause();
        binding.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the media player held by the video view.
        binding.videoView.stopPlayback();
    }
}
