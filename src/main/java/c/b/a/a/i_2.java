package c.b.a.a;

import java.util.List;

/**
 * Receives a result together with the list of purchases.
 */
public interface i_2 {

    void a(g_2 result, List<h_2> purchases);
}
