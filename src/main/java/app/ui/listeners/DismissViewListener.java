package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class DismissViewListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissViewListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        String TAG = MainLauncherActivity.TAG;
        dialog.dismiss();
    }
}
