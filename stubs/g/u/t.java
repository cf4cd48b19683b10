// Stand-in for an ads SDK internal: its logging.
package g.u;

import android.util.Log;

public final class t {
    public static void a2(String message) {
        Log.w("Ads", message);
    }
}
