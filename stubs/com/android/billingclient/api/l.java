// Stand-in for Play Billing's product details: the product id; no price is known here.
package com.android.billingclient.api;

public class l {
    private final String sku;

    l(String sku) {
        this.sku = sku;
    }

    public String b() {
        return sku;
    }

    public String e() {
        return "";
    }
}
