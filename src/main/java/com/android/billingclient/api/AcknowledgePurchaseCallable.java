/*
 * Acknowledges one purchase through acknowledgePurchaseExtraParams, sending the package name, the
 * purchase token and extras built from the params and the library version. call always returns
 * null, so the outcome reaches the listener only through AcknowledgeResultRunnable or
 * AcknowledgeFailureRunnable.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.BillingHelper;

import java.util.concurrent.Callable;

/**
 * Runs the request off the main thread; both outcomes are handed back through
 * BillingClientImpl.postToUiThread, which posts them to the main looper.
 */
public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgePurchaseResponseListener listener;

    @Override
    public final Object call() {
        Bundle bundle;
        try {
            // The first argument is fixed at 9. A null service or any error while building the
            // extras throws here and follows the failure path.
            bundle = client.service.acknowledgePurchaseExtraParams(9, client.applicationContext.getPackageName(), params.purchaseToken, BillingHelper.constructExtraParamsForAcknowledgePurchase(params, client.libraryVersion));
        } catch (Exception e) {
            // Every exception ends here, so the listener gets SERVICE_DISCONNECTED rather than the
            // exception itself.
            BillingClientImpl.postToUiThread(client, new AcknowledgeFailureRunnable(this, e));
            return null;
        }
        // The code and debug message are both read from the returned bundle under the log tag
        // BillingClient.
        int code = BillingHelper.getResponseCodeFromBundle(bundle, "BillingClient");
        String message = BillingHelper.getDebugMessageFromBundle(bundle, "BillingClient");
        BillingClientImpl.postToUiThread(client, new AcknowledgeResultRunnable(this, code, message));
        return null;
    }

    public AcknowledgePurchaseCallable(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }
}
