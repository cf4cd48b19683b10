// Stand-in for part of the Play Billing Library 3.0 (obfuscated): u, the fixed results.
package c.b.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class u {
    public static final g_2 g = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final g_2 h = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");
    public static final g_2 j = a(BillingResponseCode.ERROR, "An internal error occurred.");
    public static final g_2 k = a(BillingResponseCode.OK, "");
    public static final g_2 l = a(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final g_2 m = a(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final g_2 n = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final g_2 o = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions update.");
    public static final g_2 p = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");

    public static g_2 a(int code, String message) {
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
