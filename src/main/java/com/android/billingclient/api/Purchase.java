/*
 * Wraps one purchase as its raw JSON and its signature. The JSON is parsed once, in the
 * constructor, which throws JSONException on malformed text. The getters read the parsed object
 * with opt methods, so a missing field gives an empty string, zero or the stated default instead
 * of throwing. Equality compares both the raw text and the signature, while the hash uses only the
 * text.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject parsedJson;

    public Purchase(String json, String signature) throws JSONException {
        originalJson = json;
        this.signature = signature;
        parsedJson = new JSONObject(originalJson);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        Purchase other = (Purchase) obj;
        return TextUtils.equals(originalJson, other.originalJson) && TextUtils.equals(signature, other.signature);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal purchases have the same text and so the same hash.
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(originalJson);
        return valueOf.length() != 0 ? "Purchase. Json: ".concat(valueOf) : new String("Purchase. Json: ");
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    /**
     * The store marks a pending purchase with purchaseState 4; any other is purchased.
     */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        // A purchase whose JSON has no acknowledged field counts as acknowledged.
        return parsedJson.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    /**
     * These are the getter's values, not the raw JSON states. For example, a raw 4 gives 2
     * (PENDING), and a raw 0 or a missing field gives 1 (PURCHASED).
     */
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    /**
     * Pairs a billing result with its purchase list; the list is stored exactly as given.
     */
    public static class PurchasesResult {
        public final List<Purchase> purchasesList;
        public final BillingResult billingResult;

        public PurchasesResult(BillingResult result, List<Purchase> list) {
            purchasesList = list;
            this.billingResult = result;
        }
    }
}
