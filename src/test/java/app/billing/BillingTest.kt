/*
 * Robolectric tests of the in-app purchase that removes the ad, checked against the BillingStore
 * that the billing client answers from here. Each test starts with cleared preferences and a reset
 * store. The unpaid tests wait for the SKU details, and the others wait on the acknowledgement.
 * The checks follow a purchase from the client's answer, through the view model's values, to the
 * ad layout's visibility and the listener on its cancel button.
 */
package app.billing

import android.view.View
import app.TestSupport
import app.TestSupport.await
import app.billing.purchase.PurchaseClickListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.vending.billing.BillingStore
import com.fenroza.manyversaries.R
import com.fenroza.manyversaries.ui.activities.MainActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val sku = "com.example.manyversaries.remove_ad"
    private lateinit var activity: MainActivity
    /**
     * These getters read the view model and the ad layout afresh on each access, so they must not
     * be used before start sets activity.
     */
    private val viewModel get() = MainActivity.viewModelOf(activity)
    private val adLayout get() = activity.requireViewById<View>(R.id.ad_layout)

    @Before
    fun setUp() {
        TestSupport.prefs.edit().clear().commit()
        TestSupport.device()
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun startUnpaid() {
        start()
        // Waiting for the SKU details lets the tests compare them with the ones held by the cancel
        // button's listener.
        await { viewModel.skuDetails.value != null }
    }

    @Test
    fun startConnectsFindsNoPurchaseLoadsTheSkuAndSetsTheCancelListener() {
        startUnpaid()
        assertEquals(false, viewModel.purchaseAcknowledged.value)
        assertEquals(sku, viewModel.skuDetails.value!!.sku)
        assertEquals(View.VISIBLE, adLayout.visibility)
        val listener = shadowOf(activity.requireViewById<View>(R.id.ad_cancel)).onClickListener as PurchaseClickListener
        assertSame(viewModel.skuDetails.value, listener.skuDetails)
    }

    @Test
    fun tapOnAdCancelIsRefusedByTheStoreAndTheAdsStay() {
        startUnpaid()
        // the store's answer goes to the view model's listener
        assertSame(viewModel.purchasesUpdatedListener, (viewModel.billingClient as BillingClientImpl).broadcastManager.receiver.listener)
        activity.requireViewById<View>(R.id.ad_cancel).performClick()
        // A refused purchase starts no activity and leaves the acknowledgement false, so the ad
        // stays visible.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(false, viewModel.purchaseAcknowledged.value)
        assertEquals(View.VISIBLE, adLayout.visibility)
    }

    @Test
    fun ownedUnacknowledgedPurchaseIsAcknowledgedAndHidesTheAd() {
        startUnpaid()
        BillingStore.ownPurchase(sku, "token-1")
        val owned = viewModel.billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        // Feeds the owned purchase to the view model's listener directly, as the store would after
        // buying. The test then waits until the store records the acknowledgement.
        viewModel.purchasesUpdatedListener.onPurchasesUpdated(owned.billingResult, owned.purchasesList)
        await { BillingStore.isAcknowledged("token-1") }
        assertEquals(true, viewModel.purchaseAcknowledged.value)
        assertEquals(View.GONE, adLayout.visibility)
    }

    @Test
    fun purchaseOwnedAtStartHidesTheAd() {
        // The purchase exists before the activity starts, so no purchase flow runs. The ad view's
        // zero children show that no ad was loaded.
        BillingStore.ownPurchase(sku, "token-2")
        start()
        await { viewModel.purchaseAcknowledged.value == true }
        assertEquals(View.GONE, adLayout.visibility)
        assertEquals(0, activity.requireViewById<AdView>(R.id.ad_view).childCount)
    }
}
