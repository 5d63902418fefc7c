// Stand-in for Play Billing's purchase: its token, state (1 purchased) and whether it is acknowledged.
package com.android.billingclient.api;

public class j {
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    j(String purchaseToken, int purchaseState, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String a() {
        return purchaseToken;
    }

    public int b() {
        return purchaseState;
    }

    public boolean c() {
        return acknowledged;
    }
}
