// Stand-in for Play Billing's acknowledge parameters: the purchase token.
package com.android.billingclient.api;

public class a_2 {
    final String purchaseToken;

    private a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a b() {
        return new a();
    }

    public static class a {
        private String purchaseToken;

        public a a(String token) {
            purchaseToken = token;
            return this;
        }

        /**
         * An unset token is passed on as null, whereas Play Billing's build throws when the
         * purchase token is missing.
         */
        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
