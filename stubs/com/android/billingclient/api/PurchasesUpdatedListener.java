// Stand-in for the Play Billing Library 3.0 API: PurchasesUpdatedListener, the public face of c.b.a.a.i_2.
package com.android.billingclient.api;

import c.b.a.a.g_2;
import c.b.a.a.h_2;
import c.b.a.a.i_2;

import java.util.List;

public interface PurchasesUpdatedListener extends i_2 {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    /**
     * The client builds only Purchase objects, so the list passes as it is.
     */
    @Override
    @SuppressWarnings("unchecked")
    default void a(g_2 result, List<h_2> purchases) {
        onPurchasesUpdated(result, (List<Purchase>) (List<?>) purchases);
    }
}
