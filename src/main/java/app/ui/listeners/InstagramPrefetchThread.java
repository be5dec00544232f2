/*
 * Worker thread that fetches the site's front page once and stores the result in the static
 * AppUtils.instagramData.
 */
package app.ui.listeners;

import app.ui.utils.AppUtils;

import android.os.Looper;

import com.melterio.webpostegro.activities.SplashActivity;

public class InstagramPrefetchThread extends Thread {

    public InstagramPrefetchThread(SplashActivity activity){

    }

    @Override
    public void run() {
        try {
            // Gives this thread a Looper for code run on it; prepare may be called only once per
            // thread.
            Looper.prepare();

            AppUtils.instagramData = AppUtils.dataForUrl("https://www.instagram.com/");

            System.out.println("mysjdjhdjkh " + AppUtils.instagramData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
