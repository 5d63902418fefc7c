// Stand-in for AppLovin MAX's banner view (no ad server here): a load fills, or not, as MaxNetwork
// says.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only logs the pair; the real view applies extra parameters such as adaptive_banner.
     */
    public void setExtraParameter(String key, String value) {
        Log.d("MaxAdView", key + "=" + value);
    }

    /**
     * Answers once per call, with no auto-refresh as the real banner has.
     */
    public void loadAd() {
        Log.d("MaxAdView", "loadAd " + adUnitId);
        boolean fills = MaxNetwork.fills;
        MaxNetwork.post(() -> {
            if (fills) {
                listener.onAdLoaded(new MaxAd());
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
            }
        });
    }
}
