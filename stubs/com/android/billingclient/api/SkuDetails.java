// Stand-in for the Play Billing Library 3.0 API: SkuDetails, the public face of c.b.a.a.j_2.
package com.android.billingclient.api;

import c.b.a.a.j_2;

import org.json.JSONException;

public class SkuDetails extends j_2 {

    public SkuDetails(String json) throws JSONException {
        super(json);
    }
}
