// Stand-in for an ads SDK internal: b runs tasks on a background executor.
package c.c.b.b.e.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class kl {
    public static final kl b = new kl(Executors.newCachedThreadPool());

    private final ExecutorService executor;

    private kl(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs the runnable in the background; the returned future completes when it has run. */
    public jo1<?> p(Runnable runnable) {
        jo1<?> future = new jo1<>(runnable, null);
        executor.execute(future);
        return future;
    }
}
