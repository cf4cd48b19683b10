// Stand-in for the Play Billing Library 3.0 API: SkuDetails, the details of one SKU.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * originalJson is the JSON text as the store sent it, parsedJson the parsed object.
 */
public class SkuDetails {
    public final String originalJson;
    public final JSONObject parsedJson;

    /**
     * Unlike the library, an empty productId or type is not rejected.
     */
    public SkuDetails(String json) throws JSONException {
        originalJson = json;
        parsedJson = new JSONObject(json);
    }

    /**
     * The SKU id.
     */
    public String getSku() {
        return parsedJson.optString("productId");
    }

    /**
     * The SKU type, "inapp" or "subs".
     */
    public String getType() {
        return parsedJson.optString("type");
    }

    /**
     * The SKU's package name, empty when absent.
     */
    public String getSkuPackageName() {
        return parsedJson.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: ".concat(originalJson);
    }
}
