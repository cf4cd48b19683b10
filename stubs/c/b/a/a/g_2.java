// Stand-in for part of the Play Billing Library 3.0 (obfuscated): g_2, the result of a request.
package c.b.a.a;

import com.android.billingclient.api.BillingResult;

/**
 * a is the response code, b the debug message.
 */
public final class g_2 extends BillingResult {
    public int a;
    public String b = "";

    @Override
    public int getResponseCode() {
        return a;
    }

    @Override
    public String getDebugMessage() {
        return b;
    }
}
