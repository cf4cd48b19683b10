package c.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * The params argument is accepted by the constructor but never stored.
 */
public final class g0 implements Callable {
    public final d e;
    public final int a;
    public final j_2 b;
    public final String c;
    public final Bundle d;

    @Override
    public final Object call() {
        d client = this.e;
        return client.g.h3(a, client.f.getPackageName(), b.a(), c, null, d);
    }

    public g0(d client, int version, j_2 details, String name, f_2 params, Bundle extras) {
        e = client;
        a = version;
        b = details;
        c = name;
        d = extras;
    }
}
