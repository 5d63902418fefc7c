// Stand-in for Play Billing's product details query: the product ids and their type.
package com.android.billingclient.api;

import java.util.List;

public class m {
    final List<String> skus;
    final String type;

    private m(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        public a_2 a(List<String> skuList) {
            skus = skuList;
            return this;
        }

        public a_2 a(String skuType) {
            type = skuType;
            return this;
        }

        /**
         * Unset ids or type stay null here; Play Billing's builder throws on build instead.
         */
        public m a() {
            return new m(skus, type);
        }
    }
}
