// Stand-in for the store's billing service (Play Store): answers unpaid; only a test's own call gives an owned purchase.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Sells nothing: buy requests are refused. Owned in-app purchases (token to SKU) exist only when a
 * test adds them; they are shared by every instance, as the one store of the device.
 */
public final class BillingStore extends Binder implements IInAppBillingService {
    private static final Map<String, String> owned = new LinkedHashMap<>();
    private static final Set<String> acknowledged = new HashSet<>();

    public BillingStore() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Test hook: the user owns sku, bought with token and not yet acknowledged.
     */
    public static synchronized void ownPurchase(String sku, String token) {
        owned.put(token, sku);
        acknowledged.remove(token);
    }

    /**
     * Test hook: whether the purchase with the token was acknowledged.
     */
    public static synchronized boolean isAcknowledged(String token) {
        return acknowledged.contains(token);
    }

    /**
     * Test hook: back to no purchase owned.
     */
    public static synchronized void reset() {
        owned.clear();
        acknowledged.clear();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public Bundle acknowledgePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        synchronized (BillingStore.class) {
            if (!owned.containsKey(purchaseToken)) {
                return answer(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
            }
            acknowledged.add(purchaseToken);
        }
        return answer(BillingResponseCode.OK, "");
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras) {
        return refused();
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return refused();
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return refused();
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // Only in-app purchases exist here. A subs query always answers OK with empty lists, where
        // the store would list owned subscriptions.
        if (SkuType.INAPP.equals(type)) {
            synchronized (BillingStore.class) {
                for (Map.Entry<String, String> purchase : owned.entrySet()) {
                    data.add(new JSONObject(Map.of("packageName", packageName, "productId", purchase.getValue(),
                            "purchaseToken", purchase.getKey(), "purchaseState", 0,
                            "acknowledged", acknowledged.contains(purchase.getKey()))).toString());
                    // The stand-in has no signing key.
                    signatures.add("");
                }
            }
        }
        Bundle bundle = answer(BillingResponseCode.OK, "");
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /**
     * Details of each SKU asked: its id and type, a title from the id's last part, no price.
     */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            String title = sku.substring(sku.lastIndexOf('.') + 1).replace('_', ' ');
            // Every SKU gets the same fixed price fields, where the store gives each SKU its own
            // price.
            details.add(new JSONObject(Map.of("productId", sku, "type", type, "title", title,
                    "price", "0.00", "price_amount_micros", 0, "price_currency_code", "XXX",
                    "packageName", packageName)).toString());
        }
        Bundle bundle = answer(BillingResponseCode.OK, "");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private static Bundle refused() {
        return answer(BillingResponseCode.BILLING_UNAVAILABLE, "The stand-in store sells nothing.");
    }

    private static Bundle answer(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
