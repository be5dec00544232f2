/*
 * Google Play Billing callback for a purchase acknowledgement. It logs the response code and debug
 * message, and only on success tells the user with a dialog and a toast, then writes the
 * ads-removed flag to preferences.
 */
package app.ui.listeners;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

public final class PurchaseResultHandler implements AcknowledgePurchaseResponseListener {
    public final MainLauncherActivity activity;

    public PurchaseResultHandler(MainLauncherActivity activity) {
        this.activity = activity;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Activity activity = this.activity;
        String TAG = MainLauncherActivity.TAG;
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();

        Log.v("TAG_INAPP", "response code: " + responseCode);
        Log.v("TAG_INAPP", "debugMessage : " + debugMessage);

        // 0 is the billing library's OK code; any other code returns after logging, with no
        // message to the user and no change to preferences.
        if (responseCode != 0) {
            return;
        }

        // The dialog has no buttons, so it closes only through back or an outside touch; the toast
        // shows alongside it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.purchasedone))
                .setMessage(activity.getString(R.string.adsareremoved))
                .setIcon(R.drawable.ic_appicon)
                .show();
        Toast.makeText(activity, activity.getString(R.string.purchasedone), Toast.LENGTH_SHORT).show();

        // Stores the purchase flag that turns ads off
        SharedPreferences prefs = activity.getSharedPreferences(
                "whatsapp_pref",
                Activity.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = prefs.edit();
        // The key "inappads" in the private "whatsapp_pref" file takes this fixed value; apply()
        // writes to disk in the background, while the in-memory preferences already hold it once
        // the call returns.
        editor.putString("inappads", "ppp");
        editor.apply();
    }
}
