/*
 * Singleton that builds billingClient, loads three fixed coin products once connected, starts
 * purchases for them and reports results both to the Cocos JavaScript side and to an optional
 * BillingListener. init must run first with the host activity; its connection callback calls
 * querySkuDetails, which fills skuDetails. purchase can only match products after that list is
 * set. Updates arrive in the overriding a(g, List<j>), which passes each entry to handlePurchase
 * and then evaluates a success or failure script on the GL thread.
 */
package com.sysarix.game.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BillingManager implements k {

    /**
     * Created on the first getInstance call; the public context and activity fields are set by
     * init.
     */
    private static BillingManager instance = null;
    private c billingClient;
    public Context context = null;
    public Activity activity = null;
    protected BillingListener listener;
    /**
     * Set only by a successful product query; purchase walks this list, so it must be filled
     * before any purchase call.
     */
    private  List<l> skuDetails;

    public void setListener(BillingListener l) {
        listener = l;
    }


    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void init(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // This object is passed into the client's builder chain. The activity handed to init must
        // be an AppActivity, because evaluateScript casts it to reach the GL thread.
        billingClient = c.a(context)
                .a(this)
                .a()
                .b();
        // Products load only when the callback reports code 0; any other code is just logged, and
        // the no-argument callback does nothing.
        billingClient.a(new e() {

            @Override
            public void a(g billingResult) {
                Log.d("AcmeplayGame", "Code:" + billingResult.a());
                Log.d("AcmeplayGame", "DebugMessage:" + billingResult.b());
                if (billingResult.a() == 0) {
                    // The BillingClient is ready.
                    querySkuDetails();
                }
            }
            @Override
            public void a() {
            }
        });
    }

    /**
     * Queues the script on the Cocos GL thread, where the JavaScript engine runs, so callers on
     * the UI thread or on billing callbacks can use this directly.
     */
    public void evaluateScript(String script) {
        final String newScript = script;
        ((AppActivity)activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                final String newNewScript = newScript;
                Cocos2dxJavascriptJavaBridge.evalString(newNewScript);
            }
        });
    }

    /**
     * Compares skuId with each entry's b(); every matching entry starts the flow, and an id with
     * no match does nothing. JS2J.js2JSysarixPay calls this on the UI thread.
     */
    public void purchase(String skuId) {
        for (int i = 0; i < skuDetails.size(); ++i){
            l skuDetail = skuDetails.get(i);
            if (skuDetail.b().equals(skuId)) {
                f flowParams = f.i()
                        .a(skuDetail)
                        .a();
                billingClient.a(activity, flowParams);
            }
        }

    }

    /**
     * Requests only coin20, coin80 and coin180 with type inapp; any other id never reaches
     * skuDetails, so purchase cannot match it.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("coin20");
        skuList.add("coin80");
        skuList.add("coin180");
        m.a_2 params =
                m.c();
        params.a(skuList).a("inapp");

        billingClient.a(params.a(),
                new n() {
                    @Override
                    public void a(g billingResult,
                                                    List<l> skuDetailsList) {
                        // Process the result.
                        if (billingResult.a() == 0){
                            // On code 0 this list replaces skuDetails, and each entry's b() and
                            // e() go to JavaScript as two quoted string arguments. For example, an
                            // entry whose b() is coin20 yields
                            // CPayGlobal.querySkuDetailByKey("coin20", followed by e() in quotes).
                            // Any other code leaves skuDetails unchanged and notifies nobody.
                            skuDetails = skuDetailsList;
                            for (int i = 0; i < skuDetailsList.size(); ++i){
                                l skuDetail = skuDetailsList.get(i);
                                evaluateScript("CPayGlobal.querySkuDetailByKey(\"" + skuDetail.b() + "\",\"" + skuDetail.e() + "\")");
                            }
                            if (listener != null) {
                                listener.onSkuDetailsLoaded(skuDetails);
                            }
                        }
                    }
                });

    }


    /**
     * For code 0 with a non-null list, success is reported if any entry's b() equals 1 and failure
     * otherwise. Code 1, any other code, and code 0 with a null list all report failure. Every
     * entry goes to handlePurchase regardless of its state, and the script callback is queued
     * before the listener is told.
     */
    @Override
    public void a(g billingResult,
                                     List<j> purchases) {
        Log.d("AcmeplayGame", "onPurchasesUpdated " + billingResult.a() + " " + billingResult.b());
        if (billingResult.a() == 0
                && purchases != null) {
            boolean purchased = false;
            for (j purchase : purchases) {
                if (purchase.b() == 1) {
                    purchased = true;
                }
                handlePurchase(purchase);
            }
            if (purchased) {
                evaluateScript("CPayGlobal.paySuccessCallBack()");
                if (listener != null) {
                    listener.onPurchaseSuccess();
                }
            } else {
                evaluateScript("CPayGlobal.payFailedCallBack()");
                if (listener != null) {
                    listener.onPurchaseFailed();
                }
            }
        } else if (billingResult.a() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            evaluateScript("CPayGlobal.payFailedCallBack()");
            if (listener != null) {
                listener.onPurchaseFailed();
            }
        } else {
            evaluateScript("CPayGlobal.payFailedCallBack()");
            if (listener != null) {
                listener.onPurchaseFailed();
            }
        }
    }

    /**
     * Only entries whose b() equals 1 are handled. When c() is false, an acknowledgement built
     * from a() is sent first. The request built through h from the same a() value is then sent to
     * consumeListener in every such case.
     */
    public void handlePurchase(j purchase) {
        if (purchase.b() == 1) {

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.c()) {
                com.android.billingclient.api.a_2 acknowledgePurchaseParams =
                        com.android.billingclient.api.a_2.b()
                                .a(purchase.a())
                                .a();
                billingClient.a(acknowledgePurchaseParams, acknowledgeListener);
            }

            h build = h.b().a(purchase.a()).a();
            billingClient.a(build, consumeListener);
        }
    }

    /**
     * The completion result is ignored.
     */
    com.android.billingclient.api.b acknowledgeListener = new com.android.billingclient.api.b() {
        @Override
        public void a(g billingResult) {
        }
    };

    /**
     * Reads the result's a() value and discards it.
     */
    i consumeListener = new i() {
        @Override
        public void a(g billingResult, String purchaseToken) {
            billingResult.a();
        }
    };
}
