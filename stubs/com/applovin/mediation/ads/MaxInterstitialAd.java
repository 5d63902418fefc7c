// Stand-in for AppLovin MAX's interstitial (no ad server here): a load fills, or not, as MaxNetwork
// says; a show is displayed and then hidden, as when the player closes it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    protected final String adUnitId;
    protected MaxAdListener listener;
    private boolean ready;

    /**
     * The activity is ignored here; the real ad shows on it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(getClass().getSimpleName(), "loadAd " + adUnitId);
        boolean fills = MaxNetwork.fills;
        MaxNetwork.post(() -> {
            ready = fills;
            if (fills) {
                listener.onAdLoaded(new MaxAd());
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d(getClass().getSimpleName(), "showAd " + adUnitId);
        MaxAd ad = new MaxAd();
        if (!ready || !MaxNetwork.shows) {
            MaxNetwork.post(() -> listener.onAdDisplayFailed(ad, new MaxError("Display failed")));
            return;
        }
        ready = false;
        boolean clicks = MaxNetwork.clicks;
        MaxNetwork.post(() -> {
            listener.onAdDisplayed(ad);
            if (clicks) {
                listener.onAdClicked(ad);
            }
            played(ad);
            listener.onAdHidden(ad);
        });
    }

    void played(MaxAd ad) {
    }
}
