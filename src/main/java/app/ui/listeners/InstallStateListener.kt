/*
 * Play in-app update progress drives the activity's screen. A downloaded update hides the native
 * ad container, a finished install unregisters this listener from the activity's update manager,
 * and every other status is only logged.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.melterio.webpostegro.activities.MainLauncherActivity

class InstallStateListener(private val activity: MainLauncherActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // 11: update downloaded, 4: update installed
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                // Any exception from reaching the container is caught and printed, so a failed
                // hide never escapes the state callback.
                activity.nativeadContainer.native_container_main.visibility = View.GONE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            (activity.appUpdateManager.value as AppUpdateManager).unregisterListener(this)
        } else
            Log.d("pdatedListener: %s", state.installStatus().toString())
    }
}
