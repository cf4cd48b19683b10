package c.b.a.a;

import java.util.concurrent.Callable;

/**
 * Calls s2 with a fixed first argument of 3.
 */
public final class m implements Callable {
    public final d c;
    public final j_2 a;
    public final String b;

    @Override
    public final Object call() {
        d client = c;
        return client.g.s2(3, client.f.getPackageName(), a.a(), b, null);
    }

    public m(d client, j_2 details, String name) {
        c = client;
        a = details;
        b = name;
    }
}
