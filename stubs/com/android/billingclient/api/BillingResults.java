// Stand-in for part of the Play Billing Library 3.0: BillingResults, the fixed results.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class BillingResults {
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = newResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = newResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");
    public static final BillingResult INTERNAL_ERROR = newResult(BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult OK = newResult(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED = newResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final BillingResult SERVICE_TIMEOUT = newResult(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = newResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = newResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions update.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = newResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");

    public static BillingResult newResult(int code, String message) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        result.debugMessage = message;
        return result;
    }
}
