package c.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Runs the request off the main thread; both outcomes are handed back through d.c, which posts
 * them to the main looper.
 */
public final class c0 implements Callable {
    public final d c_4;
    public final a a_5;
    public final b b;

    @Override
    public final Object call() {
        Bundle bundle;
        try {
            // Any exception here, not only remote ones, goes to the error path and returns null.
            bundle = c_4.g.x1(9, c_4.f.getPackageName(), a_5.a, c.c.b.b.e.e.a.g(a_5, c_4.b));
        } catch (Exception e) {
            d.c(c_4, new a0(this, e));
            return null;
        }
        int code = c.c.b.b.e.e.a.d(bundle, "BillingClient");
        String message = c.c.b.b.e.e.a.e(bundle, "BillingClient");
        d.c(c_4, new b0(this, code, message));
        return null;
    }

    public c0(d client, a request, b listener) {
        c_4 = client;
        a_5 = request;
        b = listener;
    }
}
