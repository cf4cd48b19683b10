/*
 * Abstract background load job whose getFuture submits a runnable built from this instance to a
 * background executor and returns the resulting future.
 */
package ads.loader;

import com.google.android.gms.internal.ads.TaskExecutor;
import com.google.android.gms.internal.ads.TaskFuture;

public abstract class LoadTask {
    public volatile Thread worker;
    public final Runnable task = new LoadTaskRunnable(this);

    public abstract void runTask();

    public final TaskFuture<?> getFuture() {
        return TaskExecutor.BACKGROUND.submit(task);
    }
}
