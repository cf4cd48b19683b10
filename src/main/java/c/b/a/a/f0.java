package c.b.a.a;

import java.util.concurrent.Future;

/**
 * Cancels the task with interruption and runs the callback only if the task is still pending.
 */
public final class f0 implements Runnable {
    public final Future e;
    public final Runnable f;

    @Override
    public final void run() {
        if (!e.isDone() && !e.isCancelled()) {
            e.cancel(true);
            c.c.b.b.e.e.a.b("BillingClient", "Async task is taking too long, cancel it!");
            Runnable runnable = this.f;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public f0(Future future, Runnable runnable) {
        e = future;
        f = runnable;
    }
}
