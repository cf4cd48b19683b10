// Stand-in for the Play Billing Library 3.0 API: SkuDetailsResponseListener, the public face of c.b.a.a.l_2.
package com.android.billingclient.api;

import c.b.a.a.g_2;
import c.b.a.a.j_2;
import c.b.a.a.l_2;

import java.util.List;

public interface SkuDetailsResponseListener extends l_2 {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);

    /**
     * The client builds only SkuDetails, so the list passes as it is.
     */
    @Override
    @SuppressWarnings("unchecked")
    default void a(g_2 result, List<j_2> detailsList) {
        onSkuDetailsResponse(result, (List<SkuDetails>) (List<?>) detailsList);
    }
}
