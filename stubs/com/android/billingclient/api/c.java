// Stand-in for Play Billing's client (no store here). Setup answers OK; a details query answers one
// product per requested id; the purchase flow answers unpaid (user cancelled), unless a test's own
// call (nextFlowPurchases) makes the next flow end in a purchased, unacknowledged purchase;
// acknowledge and consume answer OK. Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
    private static final String TAG = "BillingClient";
    private static final g OK = new g(0, "");
    public static boolean nextFlowPurchases = false;
    private final k purchasesListener;

    private c(k purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static a a(Context context) {
        return new a();
    }

    /**
     * Answers OK at once, unlike Play Billing, which binds to the store service and can fail.
     */
    public void a(e listener) {
        Log.d(TAG, "startConnection");
        post(() -> listener.a(OK));
    }

    public void a(m params, n listener) {
        Log.d(TAG, "querySkuDetails " + params.type + " " + params.skus);
        List<l> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new l(sku));
        }
        post(() -> listener.a(OK, details));
    }

    /**
     * No purchase screen opens here.
     */
    public g a(Activity activity, f params) {
        String sku = params.skuDetails.b();
        Log.d(TAG, "launchBillingFlow " + sku + " on " + activity.getClass().getSimpleName());
        if (nextFlowPurchases) {
            nextFlowPurchases = false;
            List<j> purchases = Collections.singletonList(new j("token-" + sku, 1, false));
            post(() -> purchasesListener.a(OK, purchases));
        } else {
            post(() -> purchasesListener.a(new g(1, "User canceled"), null));
        }
        return OK;
    }

    public void a(a_2 params, b listener) {
        Log.d(TAG, "acknowledgePurchase " + params.purchaseToken);
        post(() -> listener.a(OK));
    }

    public void a(h params, i listener) {
        Log.d(TAG, "consume " + params.purchaseToken);
        post(() -> listener.a(OK, params.purchaseToken));
    }

    public static class a {
        private k listener;

        public a a(k purchasesListener) {
            listener = purchasesListener;
            return this;
        }

        public a a() {
            return this;
        }

        public c b() {
            return new c(listener);
        }
    }
}
