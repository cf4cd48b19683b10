package app.billing.purchase

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import c.b.a.a.d
import c.b.a.a.f_2
import c.b.a.a.g0
import c.b.a.a.g_2
import c.b.a.a.h0
import c.b.a.a.j_2
import c.b.a.a.m
import c.b.a.a.u
import com.android.billingclient.api.ProxyBillingActivity
import com.fenroza.manyversaries.ui.activities.MainActivity
import com.fenroza.manyversaries.ui.activities.PurchaseFlowHandler
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

class PurchaseClickListener(
    val host: PurchaseFlowHandler,
    val skuDetails: j_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The list always holds exactly one SKU, so the size > 1 checks below never run here.
        val skuList = ArrayList<j_2>()
        skuList.add(skuDetails)
        if (skuList.isEmpty()) {
            throw IllegalArgumentException("SkuDetails must be provided.")
        }
        for (i in skuList.indices) {
            if (skuList[i] == null) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
        }
        if (skuList.size > 1) {
            val first = skuList[0]
            val skuType = first.b()
            for (i in skuList.indices) {
                if (skuType != skuList[i].b()) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val packageName = first.c()
            for (i in skuList.indices) {
                if (packageName != skuList[i].c()) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        val params = f_2()
        // params.a is true only when the SKU carries a non-empty package name.
        params.a = !skuList[0].c().isEmpty()
        params.b = null
        params.e = null
        params.c = null
        params.d = null
        params.f = 0
        params.g = skuList
        params.h = false

        val billingClient = MainActivity.viewModelOf(host.activity).billingClient
        val activity: Activity = host.activity
        val client = billingClient as d
        // When a() is false the listener gets the u.l result and no intent is built.
        if (!client.a()) {
            client.d.b.a_5.a(u.l, null)
        } else {
            val purchaseSkuDetails = ArrayList<Any?>()
            purchaseSkuDetails.addAll(params.g)
            val firstSku = purchaseSkuDetails[0] as j_2
            val type = firstSku.b()
            // Subscription purchases are refused with a failure result unless the client reports
            // subscription support.
            if (type == "subs" && !client.i) {
                c.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.")
                client.d.b.a_5.a(u.n, null)
            } else {
                val oldSku = params.c
                if (oldSku != null && !client.j) {
                    c.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support subscriptions update.")
                    client.d.b.a_5.a(u.o, null)
                } else if (!(!params.h && params.b == null && params.e == null && params.f == 0 && !params.a) && !client.l) {
                    c.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support extra params for buy intent.")
                    client.d.b.a_5.a(u.g, null)
                } else if (purchaseSkuDetails.size > 1 && !client.o) {
                    c.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support multi-item purchases.")
                    client.d.b.a_5.a(u.p, null)
                } else {
                    var skuString = ""
                    for (i in purchaseSkuDetails.indices) {
                        val item = purchaseSkuDetails[i]
                        skuString += item.toString()
                        if (i < purchaseSkuDetails.size - 1) {
                            skuString += ", "
                        }
                    }
                    c.c.b.b.e.e.a.a("BillingClient", "Constructing buy intent for $skuString, item type: $type")

                    val future: Future<*>
                    // Without the l flag, h0 is used when an old SKU is being replaced and m
                    // otherwise, and no extras Bundle is sent.
                    if (client.l) {
                        val extraParams = Bundle()
                        extraParams.putString("playBillingLibraryVersion", client.b)
                        if (params.f != 0)
                            extraParams.putInt("prorationMode", params.f)
                        if (!TextUtils.isEmpty(params.b))
                            extraParams.putString("accountId", params.b)
                        if (!TextUtils.isEmpty(params.e))
                            extraParams.putString("obfuscatedProfileId", params.e)
                        if (params.h)
                            extraParams.putBoolean("vr", true)
                        if (!TextUtils.isEmpty(params.c))
                            extraParams.putStringArrayList("skusToReplace",
                                ArrayList(listOf(params.c)))
                        if (!TextUtils.isEmpty(params.d))
                            extraParams.putString("oldSkuPurchaseToken", params.d)
                        // TextUtils.isEmpty(null) is true, so this key and the two like it below
                        // are never written.
                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("oldSkuPurchaseId", null)
                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("paymentsSessionData", null)
                        if (client.m && client.q)
                            extraParams.putBoolean("enablePendingPurchases", true)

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
                            val item: j_2 = purchaseSkuDetails[i] as j_2
                            if (item.b.optString("skuDetailsToken").isNotEmpty()) {
                                skuDetailsTokens.add(item.b.optString("skuDetailsToken"))
                            }
                            offerIdToken = ""
                            // A malformed item.a JSON leaves the token empty instead of aborting
                            // the purchase.
                            try {
                                offerIdToken = JSONObject(item.a)
                                    .optString("offer_id_token")
                            } catch (e: JSONException) {
                            }
                            offerId = item.b.optString("offer_id")
                            offerType = item.b.optInt("offer_type")
                            // The three offer lists get one entry per SKU, empty or 0 when absent,
                            // so their indices line up with the SKU order.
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

                        // Any non-empty offer_id_token requires multi-item support; without it the
                        // flow reports failure and returns before any intent is requested.
                        if (isSkuDetailsOfferTokenPresent) {
                            if (!client.o) {
                                client.d.b.a_5.a(u.h, null)
                                return
                            }
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerValidationTokens)
                        }

                        if (areOfferIdsPresent)
                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerValidationIds)
                        if (areOfferTypesPresent)
                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)

                        var usePackageName = false
                        if (!TextUtils.isEmpty(firstSku.c())) {
                            extraParams.putString("skuPackageName", firstSku.c())
                            usePackageName = true
                        }

                        if (!TextUtils.isEmpty(null))
                            extraParams.putString("accountName", null)

                        // The first SKU goes out as the main item, and only SKUs after index 0 are
                        // listed as additionalSkus.
                        if (purchaseSkuDetails.size > 1) {
                            val additionalSkus: ArrayList<String> = ArrayList(purchaseSkuDetails.size - 1)
                            for (i in 1 until purchaseSkuDetails.size) {
                                additionalSkus.add((purchaseSkuDetails[i] as j_2).a())
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkus)
                        }

                        // A PROXY_PACKAGE extra on the launching activity's intent is forwarded
                        // along with that package's version name, or the text "package not found".
                        if (!TextUtils.isEmpty(activity.intent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackageName: String = activity.intent.getStringExtra("PROXY_PACKAGE")!!
                            extraParams.putString("proxyPackage", proxyPackageName)

                            try {
                                val packageVersion = client.e.packageManager.getPackageInfo(proxyPackageName, 0).versionName
                                extraParams.putString("proxyPackageVersion", packageVersion)
                            } catch (e: PackageManager.NameNotFoundException) {
                                extraParams.putString("proxyPackageVersion", "package not found")
                            }
                        }

                        // The highest API version the client supports wins: 15 needs a non-empty
                        // SKU package name, 9 needs the m flag, and 7 needs params.h.
                        val apiVersion: Int = if (client.p && usePackageName)
                            15
                        else if (client.m)
                            9
                        else if (params.h)
                            7
                        else
                            6

                        future = client.d(
                            g0(client, apiVersion, firstSku, type, params, extraParams),
                            5000L,
                            null)
                    } else {
                        future = if (oldSku != null)
                            client.d(
                                h0(
                                    client, params, firstSku),
                                5000L,
                                null)
                        else
                            client.d(
                                m(
                                    client, firstSku, type),
                                5000L,
                                null)
                    }

                    try {
                        // Blocks the click thread for up to 5000 ms waiting for the buy-intent
                        // Bundle.
                        val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = c.c.b.b.e.e.a.d(buyIntentBundle, "BillingClient")
                        val debugMessage = c.c.b.b.e.e.a.e(buyIntentBundle, "BillingClient")
                        // A non-zero response code is passed to the purchase listener with its
                        // debug message, and no activity is launched.
                        if (responseCode != 0) {
                            c.c.b.b.e.e.a.b("BillingClient",
                                "Unable to buy item, Error response code: $responseCode")
                            val result = g_2()
                            result.a = responseCode
                            result.b = debugMessage
                            client.d.b.a_5.a(result, null)
                        } else {
                            val intent = Intent(activity, ProxyBillingActivity::class.java)
                            // The PendingIntent is handed to ProxyBillingActivity, which starts
                            // the actual purchase screen.
                            intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                            activity.startActivity(intent)
                        }
                    } catch (e: TimeoutException) {
                        c.c.b.b.e.e.a.b("BillingClient",
                            "Time out while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.d.b.a_5.a(u.m, null)
                    } catch (e: CancellationException) {
                        c.c.b.b.e.e.a.b("BillingClient",
                            "Time out while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.d.b.a_5.a(u.m, null)
                    } catch (e: Exception) {
                        c.c.b.b.e.e.a.b("BillingClient",
                            "Exception while launching billing flow: ; for sku: " +
                                    "$skuString; try to reconnect")
                        client.d.b.a_5.a(u.l, null)
                    }
                }
            }
        }
    }
}
