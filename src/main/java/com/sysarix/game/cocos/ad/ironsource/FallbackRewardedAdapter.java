/*
 * Shows IronSource rewarded videos and forwards open, click, reward, close and show-failure events
 * to the listener with platformId 2. Unlike the other adapters, it does not track readiness from
 * load callbacks. isReady and setPlacement ask the SDK for availability at the moment of the call,
 * and availability changes are only logged. The reward arrives through its own event, separate
 * from the close.
 */
package com.sysarix.game.cocos.ad.ironsource;

import com.sysarix.game.cocos.ad.base.BaseRewardedAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class FallbackRewardedAdapter extends BaseRewardedAdapter implements RewardedVideoListener {


    public FallbackRewardedAdapter(String appKey, String adId, AdListener callback) {
        super(appKey, adId, callback);
        platformId = 2;
        IronSourceManager.getInstance(appKey);
        // Registers for rewarded-video events before anything can be shown.
        IronSource.setRewardedVideoListener(this);
    }

    @Override
    public boolean isReady(){
        super.isReady();
        // ready is refreshed from the SDK on each call and is not updated anywhere else in this
        // class.
        ready = IronSource.isRewardedVideoAvailable();
        return ready;
    }
    @Override
    public void setPlacement(String scene, String position){
        super.setPlacement(scene, position);
        // Checks the SDK directly instead of the ready field, so a show works even if isReady was
        // never called.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        }
    }
    @Override
    public void load() {


    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger2.log("onRewardedVideoAdOpened");
        callback.onAdOpened(platformId, adType, scene, position);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger2.log("onRewardedVideoAdClosed");
        callback.onAdClosed(platformId, adType, scene, position);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Only logged. Readiness is read from the SDK when needed instead of being stored here.
        Logger2.log("onRewardedVideoAvailabilityChanged " + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Logger2.log("onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Logger2.log("onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Logger2.log("onRewardedVideoAdRewarded");
        // Reports the scene and position from the latest setPlacement.
        callback.onAdRewarded(platformId, adType, scene, position);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        Logger2.log("onRewardedVideoAdShowFailed " + ironSourceError.getErrorMessage());
        // Unlike the interstitial adapter, this adapter does no retry or reload here.
        callback.onAdShowFailed(platformId, adType, this.scene, this.position);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Logger2.log("onRewardedVideoAdClicked");
        callback.onAdClicked(platformId, adType, scene, position);
    }
}
