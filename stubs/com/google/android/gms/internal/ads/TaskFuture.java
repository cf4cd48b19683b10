// Stand-in for an ads SDK internal: the future of a task run in the background.
package com.google.android.gms.internal.ads;

import java.util.concurrent.FutureTask;

public class TaskFuture<V> extends FutureTask<V> {
    public TaskFuture(Runnable runnable, V result) {
        super(runnable, result);
    }
}
