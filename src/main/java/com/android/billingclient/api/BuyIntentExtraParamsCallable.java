/*
 * Requests a buy intent for the SKU and type, passing a caller-chosen API version and an extras
 * bundle. call returns the service's answer unchanged.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsCallable implements Callable {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final Bundle extras;

    @Override
    public final Object call() {
        return client.service.getBuyIntentExtraParams(apiVersion, client.applicationContext.getPackageName(), skuDetails.getSku(), skuType, null, extras);
    }

    /**
     * The params argument is taken but not stored; only the prebuilt extras bundle reaches the
     * service.
     */
    public BuyIntentExtraParamsCallable(BillingClientImpl client, int version, SkuDetails details, String name, BillingFlowParams params, Bundle extras) {
        this.client = client;
        apiVersion = version;
        skuDetails = details;
        skuType = name;
        this.extras = extras;
    }
}
