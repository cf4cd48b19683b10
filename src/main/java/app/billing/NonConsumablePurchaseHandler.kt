package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/**
 * Tries to acknowledge the purchase by forwarding it to the Google Play billing API.
 */
class NonConsumablePurchaseHandler(private val viewModel: MainViewModel,
                                   private val purchase: AcknowledgePurchaseParams)
{
    /**
     * Acknowledgement runs asynchronously, so handle returns before the result arrives.
     */
    fun handle()
    {
        viewModel.billingClient.acknowledgePurchase(purchase, DebugLogListener)
    }

    /**
     * The listener only reads the debug message, so a failed acknowledgement is neither retried
     * nor reported.
     */
    object DebugLogListener : AcknowledgePurchaseResponseListener
    {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
        {
            // The result is only read, nothing else is done with it
            val debugMessage: String = billingResult.debugMessage
        }

    }
}
