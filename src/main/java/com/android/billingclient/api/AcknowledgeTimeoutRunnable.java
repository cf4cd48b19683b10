/*
 * Fits the onTimeout slot of executeAsync. TimeoutCancelRunnable runs it after cancelling a task
 * that has not finished.
 */
package com.android.billingclient.api;

/**
 * Sends the fixed SERVICE_TIMEOUT result to the listener.
 */
public final class AcknowledgeTimeoutRunnable implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    @Override
    public final void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT);
    }

    public AcknowledgeTimeoutRunnable(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }
}
