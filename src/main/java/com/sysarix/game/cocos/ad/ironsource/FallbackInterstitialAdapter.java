/*
 * Drives IronSource interstitials and forwards their events to the listener with platformId 2.
 * load asks the SDK for an ad, and the SDK reports back through the InterstitialListener methods,
 * which keep ready up to date. setPlacement shows the ad only when ready and otherwise reports a
 * show failure at once. After a close the adapter reloads straight away. After a load or show
 * failure it schedules a retry, and both kinds of failure share one counter.
 */
package com.sysarix.game.cocos.ad.ironsource;

import com.sysarix.game.cocos.ad.base.BaseInterstitialAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FallbackInterstitialAdapter extends BaseInterstitialAdapter implements InterstitialListener {


    public FallbackInterstitialAdapter(String appKey, String adId, AdListener callback) {
        super(appKey, adId, callback);
        platformId = 2;
        IronSourceManager.getInstance(appKey);
        // Registered in the constructor so that events can arrive as soon as load is first called.
        IronSource.setInterstitialListener(this);
    }
    @Override
    public void load(){
        IronSource.loadInterstitial();
    }
    @Override
    public void setPlacement(String scene, String position){
        Logger2.log("show scene:" + scene + " postion:" + position);
        super.setPlacement(scene, position);
        // onInterstitialAdReady sets ready, and a close or any failure clears it. The scene and
        // position stored just above are reported even when the show fails.
        if (ready){
            IronSource.showInterstitial();
        } else {
            callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        }
    }
    @Override
    public void onInterstitialAdReady() {
        Logger2.log("onInterstitialAdReady");
        ready = true;
        callback.onAdLoaded(platformId, adType);
        retryCount = 0;
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Logger2.log("onInterstitialAdLoadFailed " + ironSourceError.getErrorMessage());
        ready = false;
        callback.onAdLoadFailed(platformId, adType);
        retryCount ++;
        // With the defaults, up to 30 reloads run 15 seconds apart, each on its own single-thread
        // scheduler that shuts down once the reload has run. Show failures add to the same
        // retryCount, so the two kinds of failure draw on one limit.
        if (retryCount <= maxRetries) {
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // Runs on the scheduler thread, not the UI thread, unlike the banner retry.
                    load();
                }
            }, retryDelaySeconds, TimeUnit.SECONDS);
            scheduler.shutdown();
        }
    }

    @Override
    public void onInterstitialAdOpened() {
        Logger2.log("onInterstitialAdOpened");
        callback.onAdOpened(platformId, adType, scene, position);
    }

    @Override
    public void onInterstitialAdClosed() {
        Logger2.log("onInterstitialAdClosed");
        callback.onAdClosed(platformId, adType, scene, position);
        // Cleared so that the next setPlacement reports a show failure until the fresh load
        // finishes. This reload does not change retryCount.
        ready = false;
        load();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Logger2.log("onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Logger2.log("onInterstitialAdShowFailed " + ironSourceError.getErrorMessage());
        callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        ready = false;
        // A show failure counts toward the same retry limit as load failures.
        retryCount ++;
        if (retryCount <= maxRetries) {
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, retryDelaySeconds, TimeUnit.SECONDS);
            scheduler.shutdown();
        }
    }

    @Override
    public void onInterstitialAdClicked() {
        Logger2.log("onInterstitialAdClicked");
        callback.onAdClicked(platformId, adType, scene, position);
    }
}
