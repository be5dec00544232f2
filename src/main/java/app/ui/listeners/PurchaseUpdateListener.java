/*
 * Receives billing results for in-app purchases and routes them by response code. A successful
 * result passes each purchase to the activity's handlePurchase, and a user cancel does nothing. An
 * unavailable item or any other error shows a toast. An already-owned item shows a dialog and
 * writes a flag to shared preferences.
 */
package app.ui.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.melterio.webpostegro.R;
import com.melterio.webpostegro.activities.MainLauncherActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final MainLauncherActivity activity;

    public PurchaseUpdateListener(MainLauncherActivity activity) {
        this.activity = activity;
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainLauncherActivity activity = this.activity;
        String sharedText = MainLauncherActivity.sharedText;
        Log.v("TAG_INAPP", "billingResult responseCode : " + billingResult.getResponseCode());
        try {
            int responseCode = billingResult.getResponseCode();
            // Code 0 with a null list falls through to the generic error toast, because 0 is
            // neither 1, 4 nor 7.
            if (responseCode == 0 && list != null) {
                Iterator<Purchase> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Purchase purchase = it.next();
                    activity.handlePurchase(purchase);
                }
            } else if (responseCode != 1) {
                if (responseCode == 4) {
                    Toast.makeText(activity, "ITEM_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                } else if (responseCode != 7) {
                    Toast.makeText(activity, "Error has occured", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.itemowned)).setMessage(activity.getString(R.string.adsareremoved)).setIcon(R.drawable.ic_appicon).show();
                    Toast.makeText(activity, activity.getString(R.string.itemowned), Toast.LENGTH_SHORT).show();
                    // Mode 0 is private access; apply writes in the background, so the dialog and
                    // toast never wait on disk.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("whatsapp_pref", 0).edit();
                    editor.putString("inappads", "ppp");
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
