// Stand-in for Play Billing's consume parameters: the purchase token.
package com.android.billingclient.api;

public class h {
    final String purchaseToken;

    private h(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_2 b() {
        return new a_2();
    }

    public static class a_2 {
        private String purchaseToken;

        public a_2 a(String token) {
            purchaseToken = token;
            return this;
        }

        /**
         * An unset token is passed on as null, whereas Play Billing's build throws when the
         * purchase token is missing.
         */
        public h a() {
            return new h(purchaseToken);
        }
    }
}
