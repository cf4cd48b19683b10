// Stand-in for the Play Billing Library 3.0 API: SkuDetailsParams, the public face of c.b.a.a.k_2.
package com.android.billingclient.api;

import c.b.a.a.k_2;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams extends k_2 {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.b = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            params.a = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
