package c.b.a.a;

/**
 * Sends the fixed u.m result to the listener.
 */
public final class d0 implements Runnable {
    public final b e;

    @Override
    public final void run() {
        e.a(u.m);
    }

    public d0(b listener) {
        e = listener;
    }
}
