// Stand-in for AppLovin MAX's rewarded ad: one per ad unit; like the interstitial, and a show that
// is watched to its end rewards the player before it is hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, id -> new MaxRewardedAd(id, activity));
    }

    @Override
    void played(MaxAd ad) {
        MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
        rewardedListener.onRewardedVideoStarted(ad);
        rewardedListener.onRewardedVideoCompleted(ad);
        rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
