// Stand-in for Play Billing's acknowledge listener.
package com.android.billingclient.api;

public interface b {
    void a(g billingResult);
}
