package c.b.a.a;

/**
 * Delivers a code and message to the listener wrapped in a new g_2.
 */
public final class b0 implements Runnable {
    public final c0 g;
    public final int e;
    public final String f;

    @Override
    public final void run() {
        b listener = g.b;
        int code = this.e;
        String message = this.f;
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        listener.a(result);
    }

    public b0(c0 callable, int code, String message) {
        g = callable;
        e = code;
        f = message;
    }
}
