package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Sends a load query to the Google Play Billing API through the billing client.
 * The first details of a successful, non-empty result are published to [MainViewModel.skuDetails].
 */
class LoadSkusJob(private val viewModel: MainViewModel,
                  private val params: SkuDetailsParams)
{
    fun run()
    {
        // The query is asynchronous, so run returns before the listener fires and callers cannot
        // wait on it.
        viewModel.billingClient.querySkuDetailsAsync(params,
                        object : SkuDetailsResponseListener
                        {
                            override fun onSkuDetailsResponse(result: BillingResult,
                                                              details: List<SkuDetails>?)
                            {
                                // A failed or empty response publishes nothing and leaves
                                // skuDetails at its previous value.
                                if(result.responseCode == BillingClient.BillingResponseCode.OK &&
                                   (details != null && details.isNotEmpty()))
                                {
                                    // Only the first entry is published.
                                    viewModel.skuDetails.postValue(details[0])
                                }
                            }
                        })
    }
}
