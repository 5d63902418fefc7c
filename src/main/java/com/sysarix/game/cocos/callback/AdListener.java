/*
 * Receives ad events from every adapter. platformId identifies the ad network (2 for the
 * IronSource adapters), and adType gives the format: 1 banner, 2 interstitial, 3 rewarded. Events
 * tied to a showing also carry its scene and position.
 */
package com.sysarix.game.cocos.callback;

abstract public interface AdListener {
    abstract public void onAdOpened(int platformId, int adType, String scene, String position);
    abstract public void onAdClicked(int platformId, int adType, String scene, String position);
    abstract public void onAdLoaded(int platformId, int adType);
    abstract public void onAdLoadFailed(int platformId, int adType);
    abstract public void onAdRewarded(int platformId, int adType, String scene, String position);
    abstract public void onAdClosed(int platformId, int adType, String scene, String position);
    abstract public void onAdShowFailed(int platformId, int adType, String scene, String position);
}
