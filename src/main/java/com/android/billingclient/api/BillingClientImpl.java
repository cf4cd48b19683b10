package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.internal.play_billing.BillingHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Client state. clientState holds the connection state; isReady() reports ready only when it is 2
 * and both service and serviceConnection are set.
 */
public class BillingClientImpl extends BillingClient {
    public IInAppBillingService service;
    public BillingServiceConnection serviceConnection;
    public boolean subscriptionsSupported;
    public boolean subscriptionUpdateSupported;
    public boolean buyIntentExtraParamsSupported;
    public boolean pendingPurchasesSupported;
    public boolean n;
    public boolean multiItemPurchasesSupported;
    public boolean skuPackageNameSupported;
    /**
     * Created on the first executeAsync call, with one thread per core reported by
     * BillingHelper.numberOfCores.
     */
    public ExecutorService executorService;
    public int clientState = 0;
    /**
     * Bound to the main looper, so posted results and the timeout check all run on the main
     * thread.
     */
    public final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    public int k = 0;
    public final String libraryVersion;
    public Context applicationContext;
    public BroadcastManager broadcastManager;
    public Context context;
    public boolean pendingPurchasesEnabled;

    /**
     * Keeps the application context in applicationContext and the given context in context.
     */
    public BillingClientImpl(String unused, Context context, PurchasesUpdatedListener listener) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        String version;
        // Read the version name by reflection, falling back to a fixed one.
        try {
            version = (String) Class.forName("c.b.a.b.a").getField("VERSION_NAME").get(null);
        } catch (Exception ex) {
            version = "3.0.2";
        }
        // Sent with acknowledge requests through constructExtraParamsForAcknowledgePurchase.
        libraryVersion = version;
        // The application context outlives the given one; package name lookups in the callables
        // use it.
        applicationContext = context.getApplicationContext();
        broadcastManager = new BroadcastManager(applicationContext, listener);
        this.context = context;
        pendingPurchasesEnabled = true;
    }

    /**
     * Posting is skipped when the current thread was interrupted; calling Thread.interrupted()
     * also clears that flag.
     */
    public static void postToUiThread(BillingClientImpl client, Runnable runnable) {
        if (client == null) {
            throw null;
        }
        // cancel(true) from the timeout check sets this flag on the worker, so a cancelled task's
        // late result is dropped.
        if (!Thread.interrupted()) {
            client.uiThreadHandler.post(runnable);
        }
    }

    public final BillingResult resultForState() {
        // States 0 and 3 map to SERVICE_DISCONNECTED and every other state maps to INTERNAL_ERROR.
        return clientState != 0 && clientState != 3 ? BillingResults.INTERNAL_ERROR : BillingResults.SERVICE_DISCONNECTED;
    }

    /**
     * Returns null if submission fails. For example, a timeout of 30000 ms schedules the cancel
     * check after 28500 ms.
     */
    public final <T> Future<T> executeAsync(Callable<T> callable, long timeout, Runnable onTimeout) {
        long delay = (long) (timeout * 0.95);
        if (executorService == null) {
            // The pool is created lazily, on the first call only.
            executorService = Executors.newFixedThreadPool(BillingHelper.numberOfCores, new BillingThreadFactory(this));
        }
        Future future;
        try {
            // submit can throw, e.g. RejectedExecutionException after shutdown; the caller then
            // gets null and no timeout check is scheduled.
            future = executorService.submit(callable);
        } catch (Exception ex) {
            String valueOf = String.valueOf(ex);
            // The builder capacity is the message length plus 28, the length of the fixed prefix.
            BillingHelper.logWarn("BillingClient", new StringBuilder(valueOf.length() + 28).append("Async task throws exception ").append(valueOf).toString());
            return null;
        }
        // Cancels the task if it is still running shortly before the timeout.
        uiThreadHandler.postDelayed(new TimeoutCancelRunnable(future, onTimeout), delay);
        // If the caller cancels this future first, the timeout check finds it cancelled and does
        // nothing.
        return future;
    }

    @Override
    public final boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }
}
