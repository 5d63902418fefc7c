/*
 * Shows an AppLovin MAX adaptive banner through the base banner adapter. The constructor builds
 * the ad view at full width and adaptive height, attaches it with addWindow, makes the container
 * visible and starts the first load; after that, load() only marks the adapter ready. Load results
 * go to the listener with platformId 5. The SDK's display, hide and click events are only logged,
 * so no banner open, close or click reaches the listener from here. Failed loads retry on a delay
 * up to the retry limit, and hide requests a fresh ad.
 */
package com.sysarix.game.cocos.applovin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.base.BaseBannerAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MaxBannerAdapter extends BaseBannerAdapter implements MaxAdViewAdListener {


    private MaxAdView adView;

    private String logPrefix = "Arcadia CApplovinMAXBannerAdApter ";

    /**
     * Needs AdManager's activity and context to be set, since the view and the pixel height are
     * built from them. ready starts true before any ad has loaded.
     */
    public MaxBannerAdapter(String appKey, String adId,AdListener listener) {
        super(appKey, adId,listener);
        this.platformId = 5;
        this.ready = true;

        adView = new MaxAdView(adId, AdManager.getInstance().activity);
        adView.setListener(this);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Make Max size of container
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AdManager.getInstance().activity).getHeight();// Get maximum height of adaptive format
        // The adaptive height is passed through dpToPx before it becomes the layout height, so the
        // value in heightDp is treated as density-independent units.
        int heightPx = AppLovinSdkUtils.dpToPx(AdManager.getInstance().context, heightDp);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        // Asks MAX for an adaptive banner, to go with the full-width, adaptive-height layout set
        // above.
        adView.setExtraParameter("adaptive_banner", "true");

        if (adView != null) {
            // addWindow and container come from the base adapter. The view is attached and the
            // container made visible before the first loadAd.
            this.addWindow(adView);
            this.container.setVisibility(View.VISIBLE);
            adView.loadAd();
        }

    }

    @Override
    public void hide(String scene, String position) {
        super.hide(scene, position);

        // After the base hide, loading and ready are reset and a new ad is requested, leaving
        // ready true for the next showBannerAd.
        this.loading = false;
        this.ready = true;
        adView.loadAd();

    }
    @Override
    public void setPlacement(String scene, String position) {
        super.setPlacement(scene, position);
    }
    @Override
    public void load() {
        // Loading already began in the constructor and restarts in hide, so load() only sets the
        // flag.
        this.ready = true;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Logger2.log(logPrefix + "onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Logger2.log(logPrefix + "onAdCollapsed");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logger2.log(logPrefix + "onAdLoaded");
        this.ready = true;
        callback.onAdLoaded(platformId, adType);
        // A successful load resets retryCount, restoring the full retry budget for later failures.
        this.retryCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger2.log(logPrefix + "onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger2.log(logPrefix + "onAdHidden");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Logger2.log(logPrefix + "onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Logger2.log(logPrefix + "onAdLoadFailed");
        this.ready = false;

        Logger2.log("onAdLoadFailed adUnitId:"+adUnitId+" MaxError:"+maxError.getMessage());
        this.ready = false;
        callback.onAdLoadFailed(platformId, adType);
        // Load and display failures share retryCount, which onAdLoaded resets, so at most
        // maxRetries reloads follow. Each retry creates a new single-thread scheduler, shut down
        // once its task has run.
        this.retryCount++;
        if (this.retryCount <= this.maxRetries) {
            // 使用ScheduledExecutorService来延迟任务
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                public void run() {
                    adView.loadAd();
                }
            }, this.retryDelaySeconds, TimeUnit.SECONDS);
            scheduler.shutdown();
        }

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        Logger2.log(logPrefix + "onAdDisplayFailed");
        // Reported with the scene and position stored by the last setPlacement. This immediate
        // reload is not bounded by maxRetries, but it uses up part of the budget that
        // onAdLoadFailed checks.
        callback.onAdShowFailed(platformId, adType, this.scene, this.position);
        this.ready = false;
        this.retryCount++;
        adView.loadAd();
    }
}
