// Stand-in for part of the Play Billing Library 3.0: IInAppBillingService, the store's in-app billing service.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * Every answer is a Bundle with RESPONSE_CODE (absent when OK) and DEBUG_MESSAGE.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /**
     * Acknowledges the purchase with the token.
     */
    Bundle acknowledgePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extras);

    /**
     * Buy intent (BUY_INTENT) for the SKU, with extras.
     */
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extras);

    /**
     * Buy intent for newSku replacing oldSkus.
     */
    Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload);

    /**
     * Buy intent for the SKU.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    /**
     * Owned purchases of the type: INAPP_PURCHASE_DATA_LIST (JSON) with INAPP_DATA_SIGNATURE_LIST.
     */
    Bundle getPurchases(int apiVersion, String packageName, String type);

    /**
     * DETAILS_LIST (JSON) for the SKU ids in skus' ITEM_ID_LIST.
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);
}
