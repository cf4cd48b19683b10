// Stand-in for the Play Billing Library 3.0 API: Purchase, the public face of c.b.a.a.h_2.
package com.android.billingclient.api;

import c.b.a.a.g_2;
import c.b.a.a.h_2;

import java.util.List;

import org.json.JSONException;

public class Purchase extends h_2 {

    public Purchase(String json, String signature) throws JSONException {
        super(json, signature);
    }

    public String getSku() {
        return c.optString("productId");
    }

    /**
     * The store marks a pending purchase with purchaseState 4; any other is purchased.
     */
    public int getPurchaseState() {
        return c.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class PurchasesResult extends h_2.a {

        @SuppressWarnings("unchecked")
        public PurchasesResult(g_2 result, List<Purchase> list) {
            super(result, (List<h_2>) (List<?>) list);
        }

        public BillingResult getBillingResult() {
            return b;
        }

        @SuppressWarnings("unchecked")
        public List<Purchase> getPurchasesList() {
            return (List<Purchase>) (List<?>) a;
        }
    }
}
