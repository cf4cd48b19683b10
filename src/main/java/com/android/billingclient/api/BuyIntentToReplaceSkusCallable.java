/*
 * Requests a buy intent that replaces the SKU in params.oldSku with the SKU from the details, at
 * API version 5. call returns the service's answer. No other field of params is read.
 */
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class BuyIntentToReplaceSkusCallable implements Callable {
    public final BillingClientImpl client;
    public final BillingFlowParams params;
    public final SkuDetails skuDetails;

    @Override
    public final Object call() {
        // Always queries with type "subs" and with a list holding only params.oldSku.
        return client.service.getBuyIntentToReplaceSkus(5, client.applicationContext.getPackageName(), Arrays.asList(new String[]{params.oldSku}), skuDetails.getSku(), "subs", null);
    }

    public BuyIntentToReplaceSkusCallable(BillingClientImpl client, BillingFlowParams params, SkuDetails details) {
        this.client = client;
        this.params = params;
        skuDetails = details;
    }
}
