// Stand-in for part of the Play Billing Library 3.0 (obfuscated): y, the holder of the purchases listener.
package c.b.a.a;

import android.content.Context;

/**
 * b carries the purchases listener as b.a_5. The context would register for the store's purchase
 * broadcasts; the stand-in store sends none.
 */
public final class y {
    public final x b;

    public y(Context context, i_2 listener) {
        b = new x(listener);
    }

    public static final class x {
        public final i_2 a_5;

        public x(i_2 listener) {
            a_5 = listener;
        }
    }
}
