// Stand-in for Play Billing's product details listener.
package com.android.billingclient.api;

public interface n {
    void a(g billingResult, java.util.List<l> skuDetailsList);
}
