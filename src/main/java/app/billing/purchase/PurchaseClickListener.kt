/*
 * Starts a Play Billing purchase of one SKU when a view is clicked. onClick puts the SKU in a list
 * and validates it, then fills a BillingFlowParams with no account, profile, old SKU or proration.
 * It takes the billing client from the host activity's view model and checks that the client is
 * ready and supports the needed features. A failed check sends a matching BillingResults value to
 * the client's purchase listener and stops there. Otherwise it builds a buy intent request, either
 * with an extras Bundle or through one of two plain callables, and waits up to 5000 ms for the
 * reply. It then either starts ProxyBillingActivity with the returned PendingIntent or reports the
 * error code, timeout or exception to the same listener.
 */
package app.billing.purchase

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.BuyIntentCallable
import com.android.billingclient.api.BuyIntentExtraParamsCallable
import com.android.billingclient.api.BuyIntentToReplaceSkusCallable
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.fenroza.manyversaries.ui.activities.MainActivity
import com.fenroza.manyversaries.ui.activities.PurchaseFlowHandler
import com.google.android.gms.internal.play_billing.BillingHelper
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

/**
 * host supplies the activity, which holds the billing client in its view model and whose launch
 * intent may carry a proxy package; skuDetails is the single item offered on every click.
 */
class PurchaseClickListener(
    val host: PurchaseFlowHandler,
    val skuDetails: SkuDetails
) : View.OnClickListener {
    /**
     * Results leave this method only as side effects: an activity start, or an onPurchasesUpdated
     * call with a null purchase list. The exceptions thrown on purpose come only from the
     * validation checks before any billing call.
     */
    override fun onClick(v: View) {
        // A fresh list is built on each click because the validation and BillingFlowParams both
        // work on a list of SKUs.
        val skuList = ArrayList<SkuDetails>()
        skuList.add(skuDetails)
        if (skuList.isEmpty()) {
            throw IllegalArgumentException("SkuDetails must be provided.")
        }
        for (i in skuList.indices) {
            if (skuList[i] == null) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
        }
        // With several SKUs, each one is compared against index 0, so every SKU must share the
        // first one's type and package name.
        if (skuList.size > 1) {
            val first = skuList[0]
            val skuType = first.type
            for (i in skuList.indices) {
                if (skuType != skuList[i].type) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val packageName = first.skuPackageName
            for (i in skuList.indices) {
                if (packageName != skuList[i].skuPackageName) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        val params = BillingFlowParams()
        // params.hasSkuPackageName is true only when the SKU carries a non-empty package name.
        params.hasSkuPackageName = !skuList[0].skuPackageName.isEmpty()
        // With these fields cleared, the extra-params condition below reduces to hasSkuPackageName
        // && !buyIntentExtraParamsSupported. For example, a SKU with a non-empty package name on a
        // client without extra params support gets EXTRA_PARAMS_NOT_SUPPORTED.
        params.accountId = null
        params.obfuscatedProfileId = null
        params.oldSku = null
        params.oldSkuPurchaseToken = null
        params.prorationMode = 0
        params.skuDetailsList = skuList
        params.vrPurchaseFlow = false

        // The cast requires the view model's client to be a BillingClientImpl; any other
        // implementation makes onClick throw ClassCastException before the listener is called.
        val client = MainActivity.viewModelOf(host.activity).billingClient as BillingClientImpl
        val activity: Activity = host.activity
        // When isReady() is false the listener gets the SERVICE_DISCONNECTED result and no intent
        // is built.
        if (!client.isReady()) {
            // Every failure below is reported through client.broadcastManager.receiver.listener
            // with a null purchase list, and no buy intent is requested afterwards.
            client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null)
        } else {
            // A copy of params.skuDetailsList. firstSku decides the item type, the package name
            // and the SKU given to the callables, while later entries appear only in
            // additionalSkus.
            val purchaseSkuDetails = ArrayList<SkuDetails>()
            purchaseSkuDetails.addAll(params.skuDetailsList)
            val firstSku = purchaseSkuDetails[0]
            val type = firstSku.type
            // Only items of type "subs" need subscriptionsSupported; every other type skips this
            // check.
            if (type == "subs" && !client.subscriptionsSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.")
                client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED, null)
            } else {
                val oldSku = params.oldSku
                if (oldSku != null && !client.subscriptionUpdateSupported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.")
                    client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED, null)
                } else if (!(!params.vrPurchaseFlow && params.accountId == null && params.obfuscatedProfileId == null && params.prorationMode == 0 && !params.hasSkuPackageName) && !client.buyIntentExtraParamsSupported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.")
                    client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED, null)
                } else if (purchaseSkuDetails.size > 1 && !client.multiItemPurchasesSupported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.")
                    client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.MULTI_ITEM_NOT_SUPPORTED, null)
                } else {
                    // skuString is used only in log text, for example two items give "A, B" from
                    // each SkuDetails.toString(), with no trailing separator.
                    var skuString = ""
                    for (i in purchaseSkuDetails.indices) {
                        val item = purchaseSkuDetails[i]
                        skuString += item.toString()
                        if (i < purchaseSkuDetails.size - 1) {
                            skuString += ", "
                        }
                    }
                    BillingHelper.logVerbose("BillingClient", "Constructing buy intent for $skuString, item type: $type")

                    val future: Future<*>
                    // Without buy intent extra params, BuyIntentToReplaceSkusCallable is used when an
                    // old SKU is being replaced and BuyIntentCallable otherwise, and no extras Bundle
                    // is sent.
                    if (client.buyIntentExtraParamsSupported) {
                        // Keys are added only for values that are set. With prorationMode 0, no
                        // accountId and vrPurchaseFlow false, the bundle starts with just
                        // playBillingLibraryVersion, plus enablePendingPurchases when the client
                        // both supports and enables pending purchases.
                        val extraParams = Bundle()
                        extraParams.putString("playBillingLibraryVersion", client.libraryVersion)
                        if (params.prorationMode != 0)
                            extraParams.putInt("prorationMode", params.prorationMode)
                        if (!TextUtils.isEmpty(params.accountId))
                            extraParams.putString("accountId", params.accountId)
                        if (!TextUtils.isEmpty(params.obfuscatedProfileId))
                            extraParams.putString("obfuscatedProfileId", params.obfuscatedProfileId)
                        if (params.vrPurchaseFlow)
                            extraParams.putBoolean("vr", true)
                        if (!TextUtils.isEmpty(params.oldSku))
                            extraParams.putStringArrayList("skusToReplace",
                                ArrayList(listOf(params.oldSku)))
                        if (!TextUtils.isEmpty(params.oldSkuPurchaseToken))
                            extraParams.putString("oldSkuPurchaseToken", params.oldSkuPurchaseToken)
                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("oldSkuPurchaseId", null)
                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("paymentsSessionData", null)
                        if (client.pendingPurchasesSupported && client.pendingPurchasesEnabled)
                            extraParams.putBoolean("enablePendingPurchases", true)

                        // offerValidationTokens, offerValidationIds and offerTypes get exactly one
                        // entry per SKU, even when it is empty or 0, so index i matches item i.
                        // Each flag records whether any entry is set, and a list is sent only when
                        // its flag is true.
                        var skuDetailsTokens: ArrayList<String> = ArrayList()
                        var offerValidationTokens: ArrayList<String> = ArrayList()
                        var offerValidationIds: ArrayList<String> = ArrayList()
                        var offerTypes: ArrayList<Int> = ArrayList()
                        var isSkuDetailsOfferTokenPresent = false
                        var areOfferIdsPresent = false
                        var areOfferTypesPresent: Boolean = false
                        var offerIdToken: String
                        var offerId: String
                        var offerType: Int
                        for (i in purchaseSkuDetails.indices) {
                            val item = purchaseSkuDetails[i]
                            // Only non-empty tokens are collected, so skuDetailsTokens can be
                            // shorter than the SKU list and does not line up with it by index.
                            if (item.parsedJson.optString("skuDetailsToken").isNotEmpty()) {
                                skuDetailsTokens.add(item.parsedJson.optString("skuDetailsToken"))
                            }
                            offerIdToken = ""
                            // A malformed item.originalJson leaves the token empty instead of aborting
                            // the purchase.
                            try {
                                offerIdToken = JSONObject(item.originalJson)
                                    .optString("offer_id_token")
                            } catch (e: JSONException) {
                            }
                            offerId = item.parsedJson.optString("offer_id")
                            // optString gives "" and optInt gives 0 when the key is missing. An
                            // offer type of 0 therefore counts as absent for areOfferTypesPresent.
                            offerType = item.parsedJson.optInt("offer_type")
                            offerValidationTokens.add(offerIdToken)
                            isSkuDetailsOfferTokenPresent = isSkuDetailsOfferTokenPresent or !TextUtils
                                .isEmpty(offerIdToken)
                            offerValidationIds.add(offerId)
                            areOfferIdsPresent = areOfferIdsPresent or !TextUtils.isEmpty(offerId)
                            offerTypes.add(offerType)
                            areOfferTypesPresent = areOfferTypesPresent or (offerType != 0)
                        }
                        if (skuDetailsTokens.isNotEmpty()) {
                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }

                        // An offer ID token needs multiItemPurchasesSupported. Without it the
                        // listener gets OFFER_ID_TOKEN_NOT_SUPPORTED and onClick returns before
                        // any request is sent.
                        if (isSkuDetailsOfferTokenPresent) {
                            if (!client.multiItemPurchasesSupported) {
                                client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED, null)
                                return
                            }
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerValidationTokens)
                        }

                        if (areOfferIdsPresent)
                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerValidationIds)
                        if (areOfferTypesPresent)
                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)

                        // usePackageName feeds the apiVersion choice below, where version 15 needs
                        // both this flag and skuPackageNameSupported.
                        var usePackageName = false
                        if (!TextUtils.isEmpty(firstSku.skuPackageName)) {
                            extraParams.putString("skuPackageName", firstSku.skuPackageName)
                            usePackageName = true
                        }

                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("accountName", null)

                        // The first SKU travels as the main item, so additionalSkus holds only the
                        // rest. For example, three items send the sku strings of indices 1 and 2.
                        if (purchaseSkuDetails.size > 1) {
                            val additionalSkus: ArrayList<String> = ArrayList(purchaseSkuDetails.size - 1)
                            for (i in 1 until purchaseSkuDetails.size) {
                                additionalSkus.add(purchaseSkuDetails[i].sku)
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkus)
                        }

                        // The proxy package comes from the host activity's launch intent. A failed
                        // version lookup sends the text "package not found" instead of aborting
                        // the purchase.
                        if (!TextUtils.isEmpty(activity.intent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackageName: String = activity.intent.getStringExtra("PROXY_PACKAGE")!!
                            extraParams.putString("proxyPackage", proxyPackageName)

                            try {
                                val packageVersion = client.context.packageManager.getPackageInfo(proxyPackageName, 0).versionName
                                extraParams.putString("proxyPackageVersion", packageVersion)
                            } catch (e: PackageManager.NameNotFoundException) {
                                extraParams.putString("proxyPackageVersion", "package not found")
                            }
                        }

                        // The highest API version the client supports wins: 15 needs a non-empty
                        // SKU package name, 9 needs pending purchases support, and 7 needs
                        // params.vrPurchaseFlow.
                        val apiVersion: Int = if (client.skuPackageNameSupported && usePackageName)
                            15
                        else if (client.pendingPurchasesSupported)
                            // For example, with skuPackageNameSupported true but an empty package
                            // name, 15 is skipped and a client with pending purchases support gets
                            // 9. With neither, and vrPurchaseFlow false, the result is 6.
                            9
                        else if (params.vrPurchaseFlow)
                            7
                        else
                            6

                        // Whichever callable is chosen, the request goes through
                        // client.executeAsync, and the code below blocks in future.get for at most
                        // 5000 ms.
                        future = client.executeAsync(
                            BuyIntentExtraParamsCallable(client, apiVersion, firstSku, type, params, extraParams),
                            5000L,
                            null)
                    } else {
                        // oldSku was read from params before the feature checks, so the choice
                        // between the replace and plain callables uses the same value.
                        future = if (oldSku != null)
                            client.executeAsync(
                                BuyIntentToReplaceSkusCallable(
                                    client, params, firstSku),
                                5000L,
                                null)
                        else
                            client.executeAsync(
                                BuyIntentCallable(
                                    client, firstSku, type),
                                5000L,
                                null)
                    }

                    try {
                        val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient")
                        val debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient")
                        // A response code other than OK is passed to the purchase listener with
                        // its debug message, and no activity is launched.
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            BillingHelper.logWarn("BillingClient",
                                "Unable to buy item, Error response code: $responseCode")
                            val result = BillingResult()
                            result.responseCode = responseCode
                            result.debugMessage = debugMessage
                            client.broadcastManager.receiver.listener.onPurchasesUpdated(result, null)
                        } else {
                            val intent = Intent(activity, ProxyBillingActivity::class.java)
                            // The PendingIntent is forwarded under the same BUY_INTENT key. A null
                            // bundle makes the !! throw NullPointerException, which the last catch
                            // reports as SERVICE_DISCONNECTED.
                            intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                            activity.startActivity(intent)
                        }
                    } catch (e: TimeoutException) {
                        // A wait longer than 5000 ms and a cancelled future are both reported as
                        // SERVICE_TIMEOUT, with the same log text.
                        BillingHelper.logWarn("BillingClient",
                            "Time out while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SERVICE_TIMEOUT, null)
                    } catch (e: CancellationException) {
                        BillingHelper.logWarn("BillingClient",
                            "Time out while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SERVICE_TIMEOUT, null)
                    } catch (e: Exception) {
                        // Any other exception, such as an ExecutionException from the callable or
                        // a failed startActivity, is reported as SERVICE_DISCONNECTED.
                        BillingHelper.logWarn("BillingClient",
                            "Exception while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.broadcastManager.receiver.listener.onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null)
                    }
                }
            }
        }
    }
}
