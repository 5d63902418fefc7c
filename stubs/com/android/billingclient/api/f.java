// Stand-in for Play Billing's purchase flow parameters: the product to buy.
package com.android.billingclient.api;

public class f {
    final l skuDetails;

    private f(l skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 i() {
        return new a_2();
    }

    public static class a_2 {
        private l skuDetails;

        public a_2 a(l details) {
            skuDetails = details;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
