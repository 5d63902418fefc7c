/*
 * Application subclass that sets up the app-wide SDKs once per process. MultiDex is installed in
 * attachBaseContext. onCreate then sets up Adjust, a lifecycle logger that forwards resume and
 * pause to Adjust, GameServices, Mobile Ads, the app-open ad manager and the Facebook SDK.
 * GameServices.init runs here with the application context, so that singleton is ready before any
 * activity asks for it.
 */
package com.sysarix.game.cocos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.sysarix.game.GameServices;
import com.sysarix.game.cocos.log.Logger2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SysarixApplication extends Application {
    private String logPrefix = "Acmeplay SysarixApplication ";
    /**
     * Static reference that keeps the manager alive for the life of the process.
     */
    private static AppOpenManager appOpenManager;
    private static Context appContext;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any SDK
        // class is touched there.
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/sysarix/game/cocos/SysarixApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        // Adjust.onCreate must run before the onResume and onPause calls that LifecycleLogger
        // makes.
        final AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);

        this.registerActivityLifecycleCallbacks(new LifecycleLogger());

        appContext = getApplicationContext();

        // Given the application context so init keeps no activity; the activity is supplied
        // separately through setActivity.
        GameServices.getInstance().init(appContext);
        MobileAds.initialize(this, new MobileAdsInitializationListener(this));
        // On the first process ON_START the manager has no ad yet and only starts a load, so an
        // app-open ad can first appear on a later return to the foreground.
        this.appOpenManager = new AppOpenManager(this);



        // The Facebook SDK is initialised before activateApp logs activation; GameServices.init
        // has already created its AppEventsLogger earlier in this method.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }


    /**
     * Callback for MobileAds.initialize that keeps the application reference but takes no action
     * on completion.
     */
    private static final class MobileAdsInitializationListener implements OnInitializationCompleteListener {
        final SysarixApplication application;

        MobileAdsInitializationListener(SysarixApplication application) {
            this.application = application;
        }

        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    }

    /**
     * Only resume and pause are used; each activity resume and pause is forwarded to Adjust for
     * session tracking.
     */
    private static final class LifecycleLogger implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger2.log("Acmeplay SysarixApplication " + "onActivityResumed");
            Adjust.onResume();

        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger2.log("Acmeplay SysarixApplication " + "onActivityPaused");
            Adjust.onPause();

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
