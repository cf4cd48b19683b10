// Stand-in for an ads SDK internal: BACKGROUND runs tasks on a background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static final TaskExecutor BACKGROUND = new TaskExecutor(Executors.newCachedThreadPool());

    private final ExecutorService executor;

    private TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs the runnable in the background; the returned future completes when it has run. */
    public TaskFuture<?> submit(Runnable runnable) {
        TaskFuture<?> future = new TaskFuture<>(runnable, null);
        executor.execute(future);
        return future;
    }
}
