/*
 * Click handler for an on-screen back control on the full-image screen; forwarding to
 * FullImageActivity.onBackPressed means the tap behaves exactly like the system back key,
 * including any override of it.
 */
package app.ui.listeners;

import android.view.View;

import com.melterio.webpostegro.activities.FullImageActivity;

public final class BackPressListener implements View.OnClickListener {
    public final FullImageActivity activity;

    public BackPressListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
