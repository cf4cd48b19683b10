// Stand-in for an ads SDK internal: the future of a task run in the background.
package c.c.b.b.e.a;

import java.util.concurrent.FutureTask;

public class jo1<V> extends FutureTask<V> {
    public jo1(Runnable runnable, V result) {
        super(runnable, result);
    }
}
