/*
 * Asks the billing service for a buy intent for one SKU and type. call hands the service's answer
 * back unchanged, for the executor's Future.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * Calls getBuyIntent with a fixed first argument of 3.
 */
public final class BuyIntentCallable implements Callable {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String skuType;

    @Override
    public final Object call() {
        // The last argument is always null.
        return client.service.getBuyIntent(3, client.applicationContext.getPackageName(), skuDetails.getSku(), skuType, null);
    }

    public BuyIntentCallable(BillingClientImpl client, SkuDetails details, String name) {
        this.client = client;
        skuDetails = details;
        skuType = name;
    }
}
