package app.billing.purchase

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Ads SDK initialization listener that ignores the status it is given.
 */
object NoOpInitializationListener : OnInitializationCompleteListener {
    /**
     * The body is empty, so success or failure of initialization changes nothing here.
     */
    override fun onInitializationComplete(result: InitializationStatus) {}
}
