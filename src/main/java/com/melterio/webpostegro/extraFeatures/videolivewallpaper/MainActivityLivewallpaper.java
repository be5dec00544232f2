/*
 * Screen for the video live wallpaper, built on a LivewallpaperBinding of three check boxes whose
 * clicks go to the wallpaper listeners. The sound box starts from the stored sound setting read
 * through VideoLiveWallpaperService.isSoundEnabled.
 */
package com.melterio.webpostegro.extraFeatures.videolivewallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melterio.webpostegro.R;

import wallpaper.listeners.WallpaperApplyClickListener;
import wallpaper.listeners.WallpaperSoundToggleClickListener;
import wallpaper.listeners.WallpaperSwitchClickListener;

/**
 * The video live wallpaper screen: apply (opens the system chooser on VideoLiveWallpaperService),
 * sound on or off, and switch to the next saved video.
 */
public class MainActivityLivewallpaper extends AppCompatActivity {
    public LivewallpaperBinding binding;

    /**
     * A plain instance made with new in onCreate, not one started by the system.
     */
    public VideoLiveWallpaperService wallService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LivewallpaperBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        setTitle(R.string.live_wallpaper);
        this.wallService = new VideoLiveWallpaperService();
        // Checked state follows the stored setting each time the screen is created, not the box's
        // last click.
        this.binding.soundCheckBox.setChecked(VideoLiveWallpaperService.isSoundEnabled(this));
        this.binding.wallpaperCheckBox.setOnClickListener(new WallpaperApplyClickListener(this));
        this.binding.soundCheckBox.setOnClickListener(new WallpaperSoundToggleClickListener(this));
        this.binding.switchCheckBox.setOnClickListener(new WallpaperSwitchClickListener(this));
    }

    /**
     * The views of activity_livewallpaper.
     */
    public static final class LivewallpaperBinding {
        public final LinearLayout root;

        public final CheckBox wallpaperCheckBox;

        public final CheckBox soundCheckBox;

        public final CheckBox switchCheckBox;

        private LivewallpaperBinding(View root) {
            // The cast needs activity_livewallpaper's root to be a LinearLayout; any other root
            // type throws ClassCastException.
            this.root = (LinearLayout) root;
            this.wallpaperCheckBox = root.findViewById(R.id.wallpaperCheckBox);
            this.soundCheckBox = root.findViewById(R.id.soundCheckBox);
            this.switchCheckBox = root.findViewById(R.id.switchCheckBox);
        }

        public static LivewallpaperBinding inflate(LayoutInflater inflater) {
            // Inflated with no parent and not attached, so the root's layout parameters are not
            // applied here; setContentView then adds it to the activity.
            return new LivewallpaperBinding(inflater.inflate(R.layout.activity_livewallpaper, null, false));
        }
    }
}
