// Stand-in for the Play Billing Library 3.0 API: BillingResult, implemented by c.b.a.a.g_2.
package com.android.billingclient.api;

/**
 * A response code with its debug message.
 */
public abstract class BillingResult {

    public abstract int getResponseCode();

    public abstract String getDebugMessage();
}
