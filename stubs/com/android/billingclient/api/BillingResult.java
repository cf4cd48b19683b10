// Stand-in for the Play Billing Library 3.0 API: BillingResult, the result of a request.
package com.android.billingclient.api;

/**
 * A response code with its debug message.
 */
public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";
}
