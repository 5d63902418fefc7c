// Stand-in for Play Billing's purchases listener.
package com.android.billingclient.api;

public interface k {
    void a(g billingResult, java.util.List<j> purchases);
}
