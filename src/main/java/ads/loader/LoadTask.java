package ads.loader;

import c.c.b.b.e.a.jo1;
import c.c.b.b.e.a.kl;

public abstract class LoadTask {
    /**
     * Volatile so other threads see the latest assignment without locking.
     */
    public volatile Thread worker;
    public final Runnable task = new LoadTaskRunnable(this);

    public abstract void runTask();

    public final jo1<?> getFuture() {
        return kl.b.p(task);
    }
}
