package c.b.a.a;

/**
 * Callback that receives one result object.
 */
public interface b {

    void a(g_2 result);
}
