// Stand-in for part of the Play Billing Library 3.0: BillingServiceConnection, the connection to the store's billing service.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Takes the service from its binder, marks the client connected with every feature the store
 * answers, and reports the outcome to the listener on the main thread.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.service = (IInAppBillingService) service.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
        // All feature flags are set true without asking the store, where the library asks the
        // service about each feature.
        client.subscriptionsSupported = client.subscriptionUpdateSupported = client.buyIntentExtraParamsSupported = client.pendingPurchasesSupported = client.n = client.multiItemPurchasesSupported = client.skuPackageNameSupported = true;
        client.clientState = 2;
        BillingClientImpl.postToUiThread(client, () -> listener.onBillingSetupFinished(BillingResults.OK));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.clientState = 0;
        BillingClientImpl.postToUiThread(client, listener::onBillingServiceDisconnected);
    }
}
