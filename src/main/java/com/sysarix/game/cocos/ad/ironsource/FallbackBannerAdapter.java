/*
 * Shows IronSource banners at the bottom of the activity and reports load results to the listener.
 * load builds a fresh banner centred in its wrapper, keeps it GONE, and starts the SDK load. The
 * SDK answers through the BannerListener methods here. setPlacement then reveals the banner, and
 * hide destroys a shown banner and starts a new load. A failed load schedules another load on the
 * UI thread, and only a successful load clears the retry counter.
 */
package com.sysarix.game.cocos.ad.ironsource;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.base.BaseBannerAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * IronSource banner with platformId 2. Each load() creates a new banner view and a new wrapper
 * layout, and adds both to the activity in place of the previous wrapper.
 */
public class FallbackBannerAdapter extends BaseBannerAdapter implements BannerListener {


    /**
     * Replaced on every load, so hide and setPlacement act on the banner from the latest load.
     */
    private IronSourceBannerLayout bannerView;
    public FallbackBannerAdapter(String appKey, String adId, AdListener callback) {
        super(appKey, adId, callback);
        platformId = 2;
        // Makes sure the shared IronSourceManager exists. The returned instance is not kept.
        IronSourceManager.getInstance(appKey);
    }
    @Override
    public void hide(String scene, String position){
        // Nothing happens unless setPlacement has shown the banner since the last load. The
        // wrapper is not hidden here, because load removes it and attaches a new one.
        if(shown){
            ready = false;
            IronSource.destroyBanner(bannerView);
            load();
        }
    }
    @Override
    public void setPlacement(String scene, String position){
        // load must have run first, because both container and bannerView are created there.
        super.setPlacement(scene, position);
        // Marks the banner as shown, so a later hide destroys and replaces it.
        shown = true;
        bannerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void load() {
        Logger2.log("CIrsonSourceBannerAdApter init");
        shown = false;
        ready = false;
        // Detaches the previous wrapper so that repeated loads do not stack wrappers in the
        // content view. On the first load, container is still null and this step is skipped.
        if (container != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        bannerView = IronSource.createBanner(AdManager.getInstance().activity, ISBannerSize.SMART);
        LinearLayout bannerContainter = new LinearLayout(AdManager.getInstance().context);
        bannerContainter.setOrientation(LinearLayout.VERTICAL);
        container = bannerContainter;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params2.gravity = Gravity.CENTER_HORIZONTAL;
        bannerContainter.addView(bannerView, params2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM;
        // Margins of 10 on the left, right and bottom keep the wrapper off the screen edges. These
        // values are raw pixels, not dp.
        params.setMargins(10, 0, 10, 10);
        // Stays hidden until setPlacement, even after the SDK reports the banner loaded.
        bannerView.setVisibility(View.GONE);

        // Set before loadBanner so that the load result reaches this adapter.
        bannerView.setBannerListener(this);
        AdManager.getInstance().activity.addContentView(bannerContainter, params);
        IronSource.loadBanner(bannerView);
    }

    @Override
    public void onBannerAdLoaded() {
        Logger2.log("onBannerAdLoaded");
        ready = true;
        callback.onAdLoaded(platformId, adType);
        // Clearing the count after a success gives the next run of failures the full set of
        // retries.
        retryCount = 0;
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        Logger2.log("onBannerAdLoadFailed " + ironSourceError.getErrorMessage());
        ready = false;
        callback.onAdLoadFailed(platformId, adType);
        // With the defaults, up to 30 reloads are scheduled 15 seconds apart. Each reload uses its
        // own single-thread scheduler, shut down once the reload has run.
        retryCount ++;
        if (retryCount <= maxRetries) {
            ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because load creates and attaches views, which the
                    // scheduler thread cannot touch.
                    AdManager.getInstance().activity.runOnUiThread(FallbackBannerAdapter.this::load);
                }
            }, retryDelaySeconds, TimeUnit.SECONDS);
            scheduler.shutdown();
        }

    }

    @Override
    public void onBannerAdClicked() {
        Logger2.log("onBannerAdClicked");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Logger2.log("onBannerAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Logger2.log("onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Logger2.log("onBannerAdLeftApplication");
    }
}
