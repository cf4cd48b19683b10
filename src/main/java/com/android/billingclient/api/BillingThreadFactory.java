/*
 * Names the billing executor's threads PlayBillingLibrary-1, PlayBillingLibrary-2 and so on, and
 * otherwise leaves the default factory's threads as they are. The client passed to the constructor
 * is not kept.
 */
package com.android.billingclient.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * getAndIncrement keeps the numbers distinct even when several threads are created at once.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public BillingThreadFactory(BillingClientImpl client) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = defaultFactory.newThread(runnable);
        newThread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(threadCount.getAndIncrement()).toString());
        return newThread;
    }
}
