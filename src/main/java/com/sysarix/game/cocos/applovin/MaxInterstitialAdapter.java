/*
 * Wraps a MAX interstitial so AdManager can load, check and show it. setPlacement stores the scene
 * and position, then either shows the ad or reports a show failure. Each SDK event after that is
 * forwarded to the listener with platformId 5 and those stored values. Closing or failing to
 * display triggers an immediate reload. Failed loads are retried after retryDelaySeconds until
 * retryCount passes maxRetries, and a successful load resets the count.
 */
package com.sysarix.game.cocos.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.base.BaseInterstitialAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Ready state is taken live from the SDK in isReady, so the cached ready flag is only advisory
 * between checks.
 */
public class MaxInterstitialAdapter extends BaseInterstitialAdapter implements MaxAdListener {

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts load failures since the last successful load.
     */
    private int failCount;

    public MaxInterstitialAdapter(String appKey, String adId,AdListener listener) {
        super(appKey, adId,listener);
        this.platformId = 5;
        // Built with AdManager's activity, so setActivity must come before construction. The
        // listener is attached before load() can start a request.
        interstitialAd = new MaxInterstitialAd(adId, AdManager.getInstance().activity);
        interstitialAd.setListener(this);

    }

    @Override
    public void load() {
        // Each call starts a new request, and the result comes back through onAdLoaded or
        // onAdLoadFailed.
        this.interstitialAd.loadAd();

    }

    @Override
    public boolean isReady() {
        super.isReady();
        this.ready = interstitialAd.isReady();
        Logger2.log("CApplovinMAXInterstitialAdApter isHasAd:" + ready);
        return this.ready;

    }

    /**
     * super.setPlacement runs first so that scene and position are stored before any callback reads
     * this.scene and this.position. A not-ready ad reports a show failure instead of showing
     * silently.
     */
    @Override
    public void setPlacement(String scene, String position) {
        Logger2.log("show scene:" + scene + " postion:" + position);
        super.setPlacement(scene, position);
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        failCount = 0;
        Logger2.log("onAdLoaded");
        this.ready = true;
        callback.onAdLoaded(platformId, adType);
        this.retryCount = 0;

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger2.log("onAdDisplayed");
        callback.onAdOpened(platformId, adType, this.scene, this.position);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger2.log("onAdHidden");
        // The close is reported first, then a reload starts so the next interstitial is prepared.
        // ready stays false until onAdLoaded.
        callback.onAdClosed(platformId, adType, this.scene, this.position);
        this.ready = false;
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        callback.onAdClicked(platformId, adType, this.scene, this.position);

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Logger2.log("onAdLoadFailed adUnitId:"+adUnitId+" MaxError:"+error.getMessage());
        this.ready = false;
        callback.onAdLoadFailed(platformId, adType);
        // Worked case: after a success sets retryCount to 0, with maxRetries of 2 the first two
        // failures schedule reloads and the third does not. Loading then stops until load(),
        // onAdHidden or onAdDisplayFailed asks again.
        this.retryCount++;
        if (this.retryCount <= this.maxRetries) {
            // 使用ScheduledExecutorService来延迟任务
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                public void run() {
                    interstitialAd.loadAd();
                }
            }, this.retryDelaySeconds, TimeUnit.SECONDS);
            // shutdown accepts no new tasks, but the executor's default policy still runs the
            // delayed reload, after which its thread ends. The reload therefore runs on that
            // worker thread.
            scheduler.shutdown();
        }
        this.failCount++;

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Logger2.log("onAdDisplayFailed MaxError:"+error.getMessage());
        callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        this.ready = false;
        // Display failures add to the same retryCount, shrinking the retries left for load
        // failures, although this reload itself is not limited.
        this.retryCount ++;
        interstitialAd.loadAd();

    }
}
