package c.b.a.a;

import java.util.List;

/**
 * Receives a result together with the list of details.
 */
public interface l_2 {

    void a(g_2 result, List<j_2> detailsList);
}
