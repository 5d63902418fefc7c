/*
 * Wraps a MAX rewarded ad for AdManager, obtained with MaxRewardedAd.getInstance for the given ad
 * unit and the manager's activity. setPlacement stores the scene and position, then shows the ad
 * if the SDK reports it ready and otherwise reports a show failure. SDK events go to the listener
 * with platformId 5 and the stored placement, including the reward from onUserRewarded; AdManager
 * acts only on a reward whose type is 3. Closing reloads at once, and failed loads retry on a
 * delay until retryCount exceeds maxRetries, which the next success resets.
 */
package com.sysarix.game.cocos.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.base.BaseRewardedAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MaxRewardedAdapter extends BaseRewardedAdapter implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;

    /**
     * Load failures since the last successful load, reset in onAdLoaded.
     */
    private int failCount;

    public MaxRewardedAdapter(String appKey, String adId,AdListener listener) {
        super(appKey, adId,listener);
        this.platformId = 5;
        // Requires AdManager's activity to be set. The listener is attached before any load.
        rewardedAd = MaxRewardedAd.getInstance(adId, AdManager.getInstance().activity);
        rewardedAd.setListener(this);

    }

    @Override
    public void load() {
        this.rewardedAd.loadAd();

    }

    @Override
    public boolean isReady() {
        super.isReady();
        // The cached flag is overwritten by the SDK's answer on every check, so callers see the
        // SDK's current state.
        this.ready = rewardedAd.isReady();
        Logger2.log("CApplovinMAXRewardedAdApter isHasAd:" + ready);
        return this.ready;

    }

    @Override
    public void setPlacement(String scene, String position) {
        super.setPlacement(scene, position);
        // The SDK is checked again here rather than relying on an earlier isReady. A show request
        // that arrives after the ad stopped being ready is therefore reported as a show failure.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        }
    }


    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Logger2.log("onUserRewarded");
        // The reward is forwarded with the placement from setPlacement, so the reward event that
        // AdManager logs records the scene and position of the show that earned it.
        callback.onAdRewarded(platformId, adType, this.scene, this.position);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        failCount = 0;
        Logger2.log("onAdLoaded");
        this.ready = true;
        callback.onAdLoaded(platformId, adType);
        // Resetting retryCount after a success gives the next run of failures the full maxRetries
        // delayed reloads.
        this.retryCount = 0;

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger2.log("onAdDisplayed");
        callback.onAdOpened(platformId, adType, this.scene, this.position);

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger2.log("onRewardedVideoAdClosed");
        // The close is reported before ready drops, and the reload starts as soon as the ad is
        // dismissed.
        callback.onAdClosed(platformId, adType, this.scene, this.position);
        this.ready = false;
        rewardedAd.loadAd();

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        callback.onAdClicked(platformId, adType, this.scene, this.position);

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        failCount++;
        Logger2.log("onAdLoadFailed adUnitId:"+adUnitId+" MaxError:"+error.getMessage());
        this.ready = false;
        callback.onAdLoadFailed(platformId, adType);
        // Load and display failures share retryCount, so at most maxRetries reloads follow until a
        // load succeeds. Each retry allocates its own scheduler, shut down once its task has run.
        this.retryCount++;
        if (this.retryCount <= this.maxRetries) {
            // 使用ScheduledExecutorService来延迟任务
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            // The delayed loadAd is called on the scheduler's worker thread, not on the thread
            // that reported the failure.
            scheduler.schedule(new Runnable() {
                public void run() {
                    rewardedAd.loadAd();
                }
            }, this.retryDelaySeconds, TimeUnit.SECONDS);
            scheduler.shutdown();
        }

    }

    /**
     * A display failure is reported with the scene and position stored by setPlacement, then the
     * ad is reloaded immediately.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Logger2.log("onAdDisplayFailed  MaxError:"+error.getMessage());
        callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        this.ready = false;
        this.retryCount++;
        rewardedAd.loadAd();

    }


    /**
     * Start and completion are not forwarded. The reward reaches the listener only through
     * onUserRewarded.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

}
