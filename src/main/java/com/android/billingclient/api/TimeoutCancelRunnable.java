/*
 * Posted with a delay by executeAsync. When it runs, a task that is still unfinished is cancelled
 * with an interrupt, a warning is logged and the optional timeout action is run. A task that is
 * already done or cancelled leaves it with nothing to do.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingHelper;

import java.util.concurrent.Future;

public final class TimeoutCancelRunnable implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    @Override
    public final void run() {
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }

    public TimeoutCancelRunnable(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }
}
