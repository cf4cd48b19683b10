package c.b.a.a;

import java.util.ArrayList;

/**
 * Plain holder of request parameters; f defaults to 0.
 */
public class f_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public ArrayList<j_2> g;
    public boolean h;
    public int f = 0;
}
