package app.billing.purchase

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Purchase result listener that ignores every result it is given.
 */
object NoOpPurchaseListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(result: InitializationStatus) {}
}
