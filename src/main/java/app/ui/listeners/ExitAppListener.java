/*
 * Button handler that ends the whole process at once with exit status 0, without finishing the
 * open activities.
 */
package app.ui.listeners;

import android.view.View;

public final class ExitAppListener implements View.OnClickListener {
    public static final ExitAppListener instance = new ExitAppListener();

    @Override
    public final void onClick(View v) {
        System.exit(0);
    }
}
