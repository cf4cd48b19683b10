/*
 * Fields are public and are set directly. Unset strings and the list stay null, and the flags stay
 * false. BuyIntentToReplaceSkusCallable reads oldSku.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Plain holder of request parameters; prorationMode defaults to 0.
 */
public class BillingFlowParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String obfuscatedProfileId;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
    public int prorationMode = 0;
}
