/*
 * Query parameters assembled through Builder. setSkusList copies the given list, so later changes
 * to the caller's list do not reach the params.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skusList = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Returns the same instance each time, so setter calls made after build still change it.
         */
        public SkuDetailsParams build() {
            return params;
        }
    }
}
