package c.b.a.a;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads PlayBillingLibrary-1, -2 and onward, using a counter that starts at 1 and is safe
 * across threads.
 */
public final class e0 implements ThreadFactory {
    public final ThreadFactory a = Executors.defaultThreadFactory();
    public final AtomicInteger b = new AtomicInteger(1);

    public e0(d client) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = a.newThread(runnable);
        int andIncrement = b.getAndIncrement();
        newThread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(andIncrement).toString());
        return newThread;
    }
}
