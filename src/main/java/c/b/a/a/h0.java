package c.b.a.a;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class h0 implements Callable {
    public final d c;
    public final f_2 a;
    public final j_2 b;

    @Override
    public final Object call() {
        d client = c;
        // Always queries with type "subs" and with a list holding only a.c.
        return client.g.a3(5, client.f.getPackageName(), Arrays.asList(new String[]{a.c}), b.a(), "subs", null);
    }

    public h0(d client, f_2 params, j_2 details) {
        c = client;
        a = params;
        b = details;
    }
}
