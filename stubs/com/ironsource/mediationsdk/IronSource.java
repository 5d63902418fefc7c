// Stand-in for the IronSource SDK (no ad server here). The network fills each load and shows each
// ready ad; only a test's own call changes that (fills, shows), or makes the player click (clicks).
// Callbacks come on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    public static boolean fills = true;
    public static boolean shows = true;
    public static boolean clicks = false;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No ads to show");
    }

    /** There is no advertising id service here. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    public static void init(Activity activity, String appKey) {
        Log.d(TAG, "init " + appKey);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "shouldTrackNetworkState " + track);
    }

    /**
     * The size is ignored; IronSource uses it to size the banner.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "loadBanner");
        boolean fill = fills;
        post(() -> {
            if (fill) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(noFill());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "destroyBanner");
        ((ViewGroup) banner.getParent()).removeView(banner);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial");
        boolean fill = fills;
        post(() -> {
            interstitialReady = fill;
            if (fill) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(noFill());
            }
        });
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        InterstitialListener listener = interstitialListener;
        if (!interstitialReady || !shows) {
            post(() -> listener.onInterstitialAdShowFailed(noFill()));
            return;
        }
        interstitialReady = false;
        boolean click = clicks;
        post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            if (click) {
                listener.onInterstitialAdClicked();
            }
            listener.onInterstitialAdClosed();
        });
    }

    /**
     * Stores the listener but never calls onRewardedVideoAvailabilityChanged, which IronSource
     * calls as a video becomes or stops being available; isRewardedVideoAvailable must be read
     * instead.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** Rewarded videos load by themselves: one is there whenever the network fills. */
    public static boolean isRewardedVideoAvailable() {
        return fills;
    }

    public static void showRewardedVideo() {
        Log.d(TAG, "showRewardedVideo");
        RewardedVideoListener listener = rewardedVideoListener;
        if (!fills || !shows) {
            post(() -> listener.onRewardedVideoAdShowFailed(noFill()));
            return;
        }
        Placement placement = new Placement();
        boolean click = clicks;
        // Rewarded always comes before closed here; IronSource can send those two in either order.
        post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            if (click) {
                listener.onRewardedVideoAdClicked(placement);
            }
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(placement);
            listener.onRewardedVideoAdClosed();
        });
    }
}
