/*
 * Countdown for the splash screen. Ticks do nothing, and when time runs out it opens the main
 * activity and finishes the splash screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.SplashActivity;

public class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Intent i = new Intent(activity, MainLauncherActivity.class);
        activity.startActivity(i);
        // Finishing after startActivity removes the splash screen from the back stack, so Back
        // does not return to it.
        activity.finish();
    }
}
