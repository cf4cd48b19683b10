/*
 * Posted to the main thread by AcknowledgePurchaseCallable when the service call throws. It logs
 * the exception, then answers the request's listener, so the caller hears back even after a
 * failure.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingHelper;

/**
 * Logs the failure, then posts the SERVICE_DISCONNECTED result to the request's listener.
 */
public final class AcknowledgeFailureRunnable implements Runnable {
    public final AcknowledgePurchaseCallable callable;
    public final Exception exception;

    @Override
    public final void run() {
        // String.valueOf turns a null exception into "null", so the builder's size never comes
        // from a null.
        String valueOf = String.valueOf(exception);
        BillingHelper.logWarn("BillingClient", new StringBuilder(valueOf.length() + 32).append("Error acknowledge purchase; ex: ").append(valueOf).toString());
        callable.listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
    }

    public AcknowledgeFailureRunnable(AcknowledgePurchaseCallable callable, Exception ex) {
        this.callable = callable;
        exception = ex;
    }
}
