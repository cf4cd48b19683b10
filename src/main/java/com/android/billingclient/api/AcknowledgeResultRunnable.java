/*
 * Posted to the main thread by AcknowledgePurchaseCallable once the service has answered. It
 * carries the code and message that the callable read from the returned bundle.
 */
package com.android.billingclient.api;

/**
 * Delivers a code and message to the listener wrapped in a new BillingResult.
 */
public final class AcknowledgeResultRunnable implements Runnable {
    public final AcknowledgePurchaseCallable callable;
    public final int code;
    public final String message;

    @Override
    public final void run() {
        // A new result is built on each run, so the code passes through unchanged, whether success
        // or error.
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        callable.listener.onAcknowledgePurchaseResponse(result);
    }

    public AcknowledgeResultRunnable(AcknowledgePurchaseCallable callable, int code, String message) {
        this.callable = callable;
        this.code = code;
        this.message = message;
    }
}
