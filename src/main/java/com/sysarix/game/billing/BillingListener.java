/*
 * Callbacks that BillingManager fires after product details load and after each purchase outcome.
 */
package com.sysarix.game.billing;

import com.android.billingclient.api.l;

import java.util.List;

public interface BillingListener {

    void onSkuDetailsLoaded(List<l> skuDetails);

    void onPurchaseSuccess();

    void onPurchaseFailed();
}
