// Stand-in for the Google Mobile Ads SDK's app-open ad (no ad server here): a load fills; a show is
// shown on the given activity and closed by the player. Callbacks come on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static final String TAG = "AppOpenAd";
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        Log.d(TAG, "load " + adUnitId);
        // Always loads here; the failure callback is never called, and the request and orientation
        // are ignored.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.d(TAG, "show on " + activity.getClass().getSimpleName());
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onAdShowedFullScreenContent());
        main.post(() -> callback.onAdDismissedFullScreenContent());
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
