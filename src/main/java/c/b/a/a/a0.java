package c.b.a.a;

/**
 * Logs the failure, then posts the u.l result to the request's listener.
 */
public final class a0 implements Runnable {
    public final c0 f;
    public final Exception e;

    @Override
    public final void run() {
        String valueOf = String.valueOf(e);
        // The builder capacity is the message length plus 32, the length of the fixed prefix.
        c.c.b.b.e.e.a.b("BillingClient", new StringBuilder(valueOf.length() + 32).append("Error acknowledge purchase; ex: ").append(valueOf).toString());
        f.b.a(u.l);
    }

    public a0(c0 callable, Exception ex) {
        f = callable;
        e = ex;
    }
}
