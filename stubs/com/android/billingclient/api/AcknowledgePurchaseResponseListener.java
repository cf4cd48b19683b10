// Stand-in for the Play Billing Library 3.0 API: AcknowledgePurchaseResponseListener, the public face of c.b.a.a.b.
package com.android.billingclient.api;

import c.b.a.a.b;
import c.b.a.a.g_2;

public interface AcknowledgePurchaseResponseListener extends b {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);

    @Override
    default void a(g_2 result) {
        onAcknowledgePurchaseResponse(result);
    }
}
