// Stand-in for part of the Play Billing Library 3.0: BroadcastManager, the holder of the purchases listener.
package com.android.billingclient.api;

import android.content.Context;

/**
 * receiver carries the purchases listener. The context would register for the store's purchase
 * broadcasts; the stand-in store sends none.
 */
public final class BroadcastManager {
    public final PurchasesReceiver receiver;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        receiver = new PurchasesReceiver(listener);
    }

    public static final class PurchasesReceiver {
        public final PurchasesUpdatedListener listener;

        public PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }
    }
}
