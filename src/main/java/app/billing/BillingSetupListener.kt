/*
 * Reacts to the billing client's connection result. On successful setup, a background coroutine
 * queries owned in-app purchases and publishes to purchaseAcknowledged whether the remove-ad
 * product is bought. If it is not bought, a LoadSkusJob is started so that product's details can
 * be loaded. Failed setup and disconnection publish false.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Handles the result of the billing client setup.
 */
class BillingSetupListener(private val viewModel: MainViewModel) : BillingClientStateListener
{
    override fun onBillingSetupFinished(result: BillingResult)
    {
        if(result.responseCode == BillingClient.BillingResponseCode.OK)
        {
            // Setup ok, check if the 'remove ads' product has been purchased
            viewModel.viewModelScope.launch(Dispatchers.IO) {

                // Get current purchases
                val purchaseResult = viewModel.billingClient.queryPurchases(BillingClient.SkuType.INAPP)
                if(purchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                {
                    // Find the purchase for the 'remove ads' product
                    val removeAdPurchase = purchaseResult.purchasesList?.firstOrNull { it.sku == "com.example.manyversaries.remove_ad" }

                    // A purchase in any other state, such as pending, counts as not bought.
                    if(removeAdPurchase != null && removeAdPurchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    {
                        // Purchase completed
                        viewModel.purchaseAcknowledged.postValue(true)
                        // Returning here skips both the false update and the details lookup below.
                        return@launch
                    }
                }

                // Reached when the query failed, no remove-ad purchase exists, or that purchase is
                // not yet PURCHASED.
                viewModel.purchaseAcknowledged.postValue(false)

                // Details are only requested while the client is still connected.
                if(viewModel.billingClient.isReady)
                {
                    val job = LoadSkusJob(viewModel, SkuDetailsParams.newBuilder()
                            .setSkusList(listOf("com.example.manyversaries.remove_ad"))
                            .setType(BillingClient.SkuType.INAPP)
                            .build())
                    viewModel.viewModelScope.launch(Dispatchers.IO) { job.run() }
                }
            }
        }
        else
            viewModel.purchaseAcknowledged.value = false
    }

    override fun onBillingServiceDisconnected()
    {
        viewModel.purchaseAcknowledged.value = false
    }
}
