package c.b.a.a;

import java.util.List;

/**
 * Plain holder of a string and a list of strings.
 */
public class k_2 {
    public String a;
    public List<String> b;
}
