// Stand-in for part of the Play Billing Library 3.0: BillingHelper, its helper for logging and the store's Bundles.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class BillingHelper {
    /**
     * Threads of the client's executor.
     */
    public static int numberOfCores = Runtime.getRuntime().availableProcessors();

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The store leaves RESPONSE_CODE out when OK; no Bundle at all is an error.
     */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return BillingResponseCode.ERROR;
        }
        // A RESPONSE_CODE stored as a Long reads as 0, which is OK, here; the library also accepts
        // Long.
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /**
     * Extras of an acknowledge request.
     */
    public static Bundle constructExtraParamsForAcknowledgePurchase(AcknowledgePurchaseParams params, String version) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        return extras;
    }
}
