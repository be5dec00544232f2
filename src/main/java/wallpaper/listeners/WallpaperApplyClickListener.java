/*
 * Click handler that asks the live-wallpaper activity's wallService to set the wallpaper, passing
 * that activity as the context.
 */
package wallpaper.listeners;

import android.view.View;

import com.melterio.webpostegro.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

public final class WallpaperApplyClickListener implements View.OnClickListener {
    public final MainActivityLivewallpaper activity;

    public WallpaperApplyClickListener(MainActivityLivewallpaper mainActivityLivewallpaper) {
        this.activity = mainActivityLivewallpaper;
    }

    @Override
    public final void onClick(View view) {
        this.activity.binding.wallpaperCheckBox.isChecked();
        // wallService and binding must already be set on the activity, or this click throws.
        this.activity.wallService.setWallpaper(this.activity);
    }
}
