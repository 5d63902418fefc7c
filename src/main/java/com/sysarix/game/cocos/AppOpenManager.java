/*
 * Loads and shows an app-open ad each time the whole process comes to the foreground. The
 * constructor registers for activity callbacks, which point currentActivity at the latest started
 * or resumed activity. It also registers for process lifecycle events, whose ON_START calls
 * showAdIfAvailable. An ad is usable only while it is non-null and under four hours old, and
 * whenever no usable ad exists a load starts instead of a show. After a dismiss or a failed show,
 * the ad is cleared and a new load begins.
 */
package com.sysarix.game.cocos;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final SysarixApplication application;
    private Activity currentActivity;
    /**
     * Static, so it is shared by all instances; it is set when the ad reports it is on screen and
     * cleared on dismiss, and while it is true showAdIfAvailable only starts a load.
     */
    private static boolean isShowing = false;

    /**
     * Wall-clock milliseconds when the current ad arrived; it stays 0 before any load, which makes
     * the age check fail.
     */
    private long loadTime = 0;

    /**
     * Registers itself for both activity callbacks and process lifecycle events, so it must be
     * built in the application before any activity starts to see the first ON_START.
     */
    public AppOpenManager(SysarixApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs through the generated adapter on process ON_START, which fires when the app returns to
     * the foreground, not on every switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    /**
     * Returns at once if a fresh ad is already held; otherwise starts a portrait app-open load. A
     * failed load leaves appOpenAd unchanged, so the next ON_START tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =  new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                storeAd(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            // Stores the load time alongside the ad so isAdAvailable can age it out.
            public void storeAd(AppOpenAd obj) {
                appOpenAd = obj;
                loadTime = (new Date()).getTime();
            }
        };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                application, "ca-app-pub-0000000000000000/0000000000", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Compares elapsed milliseconds with hour × 3,600,000. For example, hour 4 gives 14,400,000,
     * so an ad loaded 3 h 59 min ago passes, while one loaded exactly 4 h ago fails because the
     * test is strict.
     */
    private boolean wasLoadedWithin(long hour) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = hour * 3600000;
        return (dateDifference < (numMilliSecondsPerHour));
    }
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }
    /**
     * If an ad is already showing or none is usable, this starts a load and returns. Otherwise the
     * callback is attached before show, so that dismissal and show failure both clear the ad and
     * reload. The ad is shown in currentActivity, which the activity callbacks keep up to date.
     */
    public void showAdIfAvailable() {
        if (isShowing || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }

        // Debug logging

        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        // Cleared before the reload so the next ON_START can show the new ad.
                        isShowing = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that failed to show is dropped, and a new one is loaded.
                        AppOpenManager.this.appOpenAd = null;
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        isShowing = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroy drops the reference so a destroyed activity is not kept; a later start or
        // resume sets it again.
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resume and start both update the target activity that showAdIfAvailable shows the ad in.
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }
}
