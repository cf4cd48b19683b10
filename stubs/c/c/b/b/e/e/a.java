// Stand-in for part of the Play Billing Library 3.0 (obfuscated): a, its helper for logging and the store's Bundles.
package c.c.b.b.e.e;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class a {
    /**
     * Threads of the client's executor.
     */
    public static int a = Runtime.getRuntime().availableProcessors();

    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The store leaves RESPONSE_CODE out when OK; no Bundle at all is an error.
     */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return BillingResponseCode.ERROR;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String e(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /**
     * Extras of an acknowledge request.
     */
    public static Bundle g(c.b.a.a.a params, String version) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        return extras;
    }
}
