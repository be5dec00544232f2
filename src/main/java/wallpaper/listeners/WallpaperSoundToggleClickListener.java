/*
 * Click handler that passes the current soundCheckBox state to the activity's wallService, so
 * sound is enabled when it is checked and disabled otherwise.
 */
package wallpaper.listeners;

import android.view.View;

import com.melterio.webpostegro.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

public final class WallpaperSoundToggleClickListener implements View.OnClickListener {
    public final MainActivityLivewallpaper activity;

    public WallpaperSoundToggleClickListener(MainActivityLivewallpaper mainActivityLivewallpaper) {
        this.activity = mainActivityLivewallpaper;
    }

    @Override
    public final void onClick(View view) {
        this.activity.wallService.setSoundEnabled(this.activity, this.activity.binding.soundCheckBox.isChecked());
    }
}
