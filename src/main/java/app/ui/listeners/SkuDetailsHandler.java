/*
 * Google Play Billing callback for a product details query. On an OK result with a non-empty list,
 * it stores a product's details on the launcher activity for later use.
 */
package app.ui.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melterio.webpostegro.activities.MainLauncherActivity;

import java.util.List;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final MainLauncherActivity activity;

    public SkuDetailsHandler(MainLauncherActivity activity) {
        this.activity = activity;
    }

    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        MainLauncherActivity activity = this.activity;
        String TAG = MainLauncherActivity.TAG;
        // Stays true on a non-OK code, a null list or an empty list; in each of those cases
        // activity.skuDetails keeps its earlier value.
        boolean isEmpty = true;
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                isEmpty = false;
            }
            if (!isEmpty) {
                // Each pass logs the whole list, and each non-null entry overwrites the last, so
                // the last one wins: with [A, B], skuDetails ends as B and the list is logged
                // twice.
                for (Object skuDetails : skuDetailsList) {
                    Log.v("TAG_INAPP", "skuDetailsList : " + skuDetailsList);
                    if (skuDetails != null) {
                        activity.skuDetails = (SkuDetails) skuDetails;
                    }
                }
            }
        }
    }
}
