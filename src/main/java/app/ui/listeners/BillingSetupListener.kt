/*
 * Once the billing client reports a successful setup, a one-item product-details query is built
 * and sent to the activity's billing client. The product id comes from a string resource, and
 * SkuDetailsHandler receives the asynchronous result.
 */
package app.ui.listeners

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.melterio.webpostegro.R
import com.melterio.webpostegro.activities.MainLauncherActivity

class BillingSetupListener(private val activity: MainLauncherActivity) : BillingClientStateListener {

    /**
     * Nothing happens on disconnect, so no reconnection is attempted here.
     */
    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // Response code 0 means the billing client is ready
        if (billingResult.responseCode == 0) {
            Log.v(
                "TAG_INAPP",
                "Setup Billing Done"
            )
            // Any other response code leaves the product details unqueried.
            querySkuDetails(activity)
        }
    }

    fun querySkuDetails(activity: MainLauncherActivity) {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(activity.getString(R.string.productidcode))
        val params_temp: MutableList<String> = ArrayList(skuList)
        // If the activity has no billing client yet, the query is skipped without any log.
        val billingClient: BillingClient? = activity.billingClient

        billingClient?.let {
            // The handler is built with the constructor's activity, not the method parameter,
            // though both are normally the same object.
            val listener =
                SkuDetailsHandler(this.activity)
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(params_temp)
                .setType("inapp")
                .build()
            it.querySkuDetailsAsync(
                params,
                listener
            );
        }

    }
}
