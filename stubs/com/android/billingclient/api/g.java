// Stand-in for Play Billing's result: a response code (0 OK, 1 user cancelled) and a debug message.
package com.android.billingclient.api;

public class g {
    private final int responseCode;
    private final String debugMessage;

    g(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int a() {
        return responseCode;
    }

    public String b() {
        return debugMessage;
    }
}
