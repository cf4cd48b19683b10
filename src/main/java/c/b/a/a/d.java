package c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Client state. a_5 holds the connection state; a() reports ready only when it is 2 and both g and
 * h are set.
 */
public class d extends c_2 {
    public c.c.b.b.e.e.d g;
    public t h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public ExecutorService r;
    public int a_5 = 0;
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public int k = 0;
    public final String b;
    public Context f;
    public y d;
    public Context e;
    public boolean q;

    /**
     * Keeps the application context in f and the given context in e.
     */
    public d(String unused, Context context, i_2 listener) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        String version;
        // Read the version name by reflection, falling back to a fixed one.
        try {
            version = (String) Class.forName("c.b.a.b.a").getField("VERSION_NAME").get(null);
        } catch (Exception ex) {
            version = "3.0.2";
        }
        b = version;
        Context appContext = f = context.getApplicationContext();
        d = new y(appContext, listener);
        this.e = context;
        q = true;
    }

    /**
     * Posting is skipped when the current thread was interrupted; calling Thread.interrupted()
     * also clears that flag.
     */
    public static void c(d client, Runnable runnable) {
        if (client == null) {
            throw null;
        }
        if (!Thread.interrupted()) {
            client.c_4.post(runnable);
        }
    }

    public final g_2 b() {
        int state = this.a_5;
        // States 0 and 3 map to u.l and every other state maps to u.j.
        return state != 0 && state != 3 ? u.j : u.l;
    }

    /**
     * Returns null if submission fails. For example, a timeout of 30000 ms schedules the cancel
     * check after 28500 ms.
     */
    public final <T> Future<T> d(Callable<T> callable, long timeout, Runnable runnable) {
        long delay = (long) (timeout * 0.95);
        if (r == null) {
            // The pool is created lazily, on the first call only.
            r = Executors.newFixedThreadPool(c.c.b.b.e.e.a.a, new e0(this));
        }
        Future future;
        try {
            future = r.submit(callable);
        } catch (Exception ex) {
            String valueOf = String.valueOf(ex);
            c.c.b.b.e.e.a.b("BillingClient", new StringBuilder(valueOf.length() + 28).append("Async task throws exception ").append(valueOf).toString());
            return null;
        }
        // Cancels the task if it is still running shortly before the timeout.
        c_4.postDelayed(new f0(future, runnable), delay);
        return future;
    }

    @Override
    public final boolean a() {
        return a_5 == 2 && g != null && h != null;
    }
}
