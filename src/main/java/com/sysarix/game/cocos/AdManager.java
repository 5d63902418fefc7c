/*
 * Bridges the game's JavaScript layer to two ad sources, AppLovin MAX adapters and a fallback set,
 * for banner, interstitial and rewarded formats. One shared instance is set in the constructor and
 * returned by getInstance. It holds the activity and context that the adapters and the IronSource
 * start-up read, so setActivity and setContext must run before initAdapters and before the
 * advertising-id task finishes. Show requests try the MAX adapter first, then the fallback, and
 * otherwise report a show error to the script. Adapters report back through the AdListener
 * methods, which log an analytics event where one applies and call a matching CAd.instance.Ad
 * function on the GL thread through evalScript.
 */
package com.sysarix.game.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sysarix.game.GameServices;
import com.sysarix.game.cocos.applovin.MaxBannerAdapter;
import com.sysarix.game.cocos.applovin.MaxInterstitialAdapter;
import com.sysarix.game.cocos.applovin.MaxRewardedAdapter;
import com.sysarix.game.cocos.ad.base.BaseBannerAdapter;
import com.sysarix.game.cocos.ad.base.BaseInterstitialAdapter;
import com.sysarix.game.cocos.ad.base.BaseRewardedAdapter;
import com.sysarix.game.cocos.ad.ironsource.FallbackBannerAdapter;
import com.sysarix.game.cocos.ad.ironsource.FallbackInterstitialAdapter;
import com.sysarix.game.cocos.ad.ironsource.FallbackRewardedAdapter;
import com.sysarix.game.cocos.callback.AdListener;
import com.sysarix.game.cocos.log.Logger2;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdManager implements AdListener {
    /**
     * The constructor registers itself as the shared instance at once, so getInstance calls made
     * later return this object rather than building another. The advertising id is fetched in
     * doInBackground, off the calling thread, and onPostExecute then runs initIronSource on the
     * main thread.
     */
    public AdManager() {
        instance = this;
        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                // This task may run before setActivity is called on the new manager, so it reads the
                // activity from GameServices, which AppActivity sets before it first builds this one.
                return IronSource.getAdvertiserId(GameServices.getInstance().getActivity());
            }
            @Override
            protected void onPostExecute(String advertisingId) {
                // TextUtils.isEmpty is true for both null and an empty string, so a missing id
                // falls back to the literal user id "MAX".
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = "MAX";
                }
                // appKey already holds its value here, because field initializers run before the
                // constructor body and this callback runs later still.
                initIronSource(appKey,advertisingId);
            }
        }.execute();

    }


    private BaseBannerAdapter bannerAdapter;

    private BaseInterstitialAdapter interstitialAdapter ;

    private BaseRewardedAdapter rewardedAdapter ;


    /**
     * Set by the constructor, so the most recently built manager is the one getInstance returns.
     */
    private static AdManager instance;

    /**
     * Primary ad sources, checked before the fallback adapters in each show method. They are
     * created only in initAdapters, so the show and hide methods need initAdapters to have run
     * first.
     */
    private MaxInterstitialAdapter maxInterstitial;
    private MaxRewardedAdapter maxRewarded;
    private MaxBannerAdapter maxBanner;

    private String appKey = "YOUR_IRONSOURCE_APP_KEY";


    /**
     * Public and read directly by the adapters and initIronSource through getInstance(). Both stay
     * null until setContext and setActivity are called.
     */
    public Context context = null;
    public Activity activity = null;

    public void setContext(Context context) {
        this.context = context;
    }
    public void setActivity(Activity activity){
        this.activity = activity;

    }
    /**
     * getInstance builds a manager only when none exists yet. Because the constructor itself sets
     * instance, any construction, direct or through here, replaces the shared one.
     */
    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * userID is the advertising id, or "MAX", from the constructor task. Client-side callbacks and
     * the user id are both applied before IronSource.init, which receives the shared activity, so
     * setActivity must already have been called.
     */
    private  void initIronSource(String appKey,String userID){
        IntegrationHelper.validateIntegration(AdManager.getInstance().activity);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        IronSource.setUserId(userID);
        IronSource.init(AdManager.getInstance().activity, appKey);

        //Optional - Network tracking
        IronSource.shouldTrackNetworkState(AdManager.getInstance().context,true);
    }







    /**
     *
     *
     *
     *
     * 初始化广告
     *
     *
     *
     *
     */
    public void initAdapters() {
        // Each adapter is given this manager as its listener. The MAX constructors read
        // AdManager.getInstance().activity, so the activity must be set first. The MAX banner
        // begins loading inside its own constructor, so maxBanner.load() only marks it ready.
        maxInterstitial = new MaxInterstitialAdapter("", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",this);
        maxRewarded = new MaxRewardedAdapter("", "YOUR_MAX_REWARDED_AD_UNIT_ID",this);
        maxBanner = new MaxBannerAdapter("", "YOUR_MAX_BANNER_AD_UNIT_ID",this);
        maxBanner.load();
        maxInterstitial.load();
        maxRewarded.load();
        // The fallback set is built with the IronSource app key and the id "1", and is loaded
        // right away, so both sources can be ready by the first show request.
        bannerAdapter = new FallbackBannerAdapter(this.appKey,"1",this);
        interstitialAdapter = new FallbackInterstitialAdapter(this.appKey,"1",this);
        rewardedAdapter = new FallbackRewardedAdapter(this.appKey,"1",this);
        bannerAdapter.load();
        interstitialAdapter.load();
        rewardedAdapter.load();
    }


    /**
     *
     *
     * 发送远程配置
     */
    public void sendRemoteConfig(){
        // The three remote-config values are spliced into the call unquoted, so each must already
        // read as a valid JavaScript literal. For example, values 10, 30 and 60 give
        // CAd.instance.Ad.JSBRemoteConfig(10,30,60).
        evalScript("CAd.instance.Ad.JSBRemoteConfig("+String.valueOf(GameServices.getInstance().remoteConfig.getValue("Sysarix_level_number"))+","+
                String.valueOf(GameServices.getInstance().remoteConfig.getValue("Sysarix_timeout_between_ads"))+","+
                String.valueOf(GameServices.getInstance().remoteConfig.getValue("Sysarix_timeout_after_reward_video_before_next_interstitial"))+")");
    }


    /**
     *
     * 显示奖励视频
     */
    public void showRewardedAd(String scene,String position) {
        // For the MAX adapter, setPlacement both stores scene and position and shows the ad, so no
        // separate show call follows. When MAX has nothing ready, the no-ad event is logged with
        // 5, the platformId the MAX adapters set, before the fallback is used.
        if (maxRewarded.isReady()) {
            maxRewarded.setPlacement(scene,position);
        } else if (rewardedAdapter.isReady()) {
            GameServices.getInstance().logAdEvent("C_Ad_Rewarded_NoAd", 5, scene, position);
            rewardedAdapter.setPlacement(scene, position);
        }else {
            // Neither source is ready, so the event is logged with 2 and the script gets the same
            // show-error call that onAdShowFailed sends for a rewarded ad.
            GameServices.getInstance().logAdEvent("C_Ad_Rewarded_NoAd", 2, scene, position);
            evalScript("CAd.instance.Ad.JSBRewardAdShowError()");
        }
    }
    /**
     *
     * 显示插屏视频
     */

    public void showInterstitialAd(String scene,String position) {
        Logger2.log("showInterstitial");

        // Same order as the rewarded path: MAX, then the fallback with a no-ad event carrying 5,
        // then an error sent to the script.
        if (maxInterstitial.isReady()) {
            maxInterstitial.setPlacement(scene,position);
        } else if (interstitialAdapter.isReady()) {
            GameServices.getInstance().logAdEvent("C_Ad_Interstitial_NoAd",5,scene,position);
            interstitialAdapter.setPlacement(scene, position);
        } else {
            GameServices.getInstance().logAdEvent("C_Ad_Interstitial_NoAd", 2, scene, position);
            evalScript("CAd.instance.Ad.JSBInterstitialAdShowError()");
        }
    }

    /**
     *
     *
     *
     * 显示横幅视频
     */

    public void showBannerAd(String scene,String position) {
        Logger2.log("showBanner");

        // Unlike the other formats, switching to the second banner logs nothing, and when neither
        // banner is ready the script is not notified.
        if (maxBanner.isReady()) {
            maxBanner.setPlacement(scene,position);
        } else if (bannerAdapter.isReady()) {
            bannerAdapter.setPlacement(scene, position);
        } else {
            GameServices.getInstance().logAdEvent("C_Ad_Banner_NoAd", 2, scene, position);
        }
    }


    /**
     *
     * 隐藏横幅广告
     */

    public void  hideBannerAd(String scene,String position) {
        // Both banners are told to hide whichever one was shown. The MAX banner also starts
        // loading a fresh ad inside its hide.
        maxBanner.hide(scene, position);
        bannerAdapter.hide(scene, position);
    }
    /**
     * The cast needs setActivity to have been given an AppActivity. The string is posted to the GL
     * thread, where Cocos2d-x runs its JavaScript engine, so SDK callbacks and scheduler threads
     * can call this from any thread.
     */
    public void evalScript(final String script) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    @Override
    public void onAdLoaded(int adApterType, int adPlaceType) {
        Logger2.log("onAdLoaded adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        // adPlaceType picks the format: 1 banner, 2 interstitial, 3 rewarded, as the event names
        // show. Any other value reaches only the log line above.
        switch (adPlaceType) {
            case 1:
                GameServices.getInstance().logEvent("C_Ad_Banner_Load_Succed",adApterType);
                evalScript("CAd.instance.Ad.JSBBannerAdLoadSuccess()");
                break;
            case 2:
                GameServices.getInstance().logEvent("C_Ad_Interstitial_Load_Succed",adApterType);
                evalScript("CAd.instance.Ad.JSBInterstitialAdLoadSuccess()");
                break;
            case 3:
                GameServices.getInstance().logEvent("C_Ad_Rewarded_Load_Succed",adApterType);
                evalScript("CAd.instance.Ad.JSBRewardAdLoadSuccess()");
                break;
        }

    }

    @Override
    public void onAdLoadFailed(int adApterType, int adPlaceType) {
        Logger2.log("onAdLoadError adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        switch (adPlaceType) {
            case 1:
                GameServices.getInstance().logEvent("C_Ad_Banner_Load_Error",adApterType);
                evalScript("CAd.instance.Ad.JSBBannerAdLoadError()");
                break;
            case 2:
                GameServices.getInstance().logEvent("C_Ad_Interstitial_Load_Error",adApterType);

                evalScript("CAd.instance.Ad.JSBInterstitialAdLoadError()");
                break;
            case 3:
                GameServices.getInstance().logEvent("C_Ad_Rewarded_Load_Error",adApterType);
                evalScript("CAd.instance.Ad.JSBRewardAdLoadError()");
                break;
        }
    }

    @Override
    public void onAdOpened(int adApterType, int adPlaceType,String scene,String position) {
        Logger2.log("onAdShowSuccess adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        // The show, show-error and reward callbacks record the scene and position from
        // setPlacement with logAdEvent. The click and close callbacks only notify the script.
        switch (adPlaceType) {
            case 1:

                GameServices.getInstance().logAdEvent("C_Ad_Banner_Show_Succed",adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBBannerAdShowSuccess()");
                break;
            case 2:
                GameServices.getInstance().logAdEvent("C_Ad_Interstitial_Show_Succed", adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBInterstitialAdShowSuccess()");
                break;
            case 3:
                GameServices.getInstance().logAdEvent("C_Ad_Rewarded_Show_Succed", adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBRewardAdShowSuccess()");
                break;
        }
    }

    @Override
    public void onAdShowFailed(int adApterType, int adPlaceType,String scene,String position) {
        Logger2.log("onAdShowFailed adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        switch (adPlaceType) {
            case 1:
                GameServices.getInstance().logAdEvent("C_Ad_Banner_Show_Error",adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBBannerAdShowError()");
                break;
            case 2:
                GameServices.getInstance().logAdEvent("C_Ad_Interstitial_Show_Error", adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBInterstitialAdShowError()");
                break;
            case 3:
                GameServices.getInstance().logAdEvent("C_Ad_Rewarded_Show_Error", adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBRewardAdShowError()");
                break;
        }
    }

    @Override
    public void onAdClicked(int adApterType, int adPlaceType,String scene,String position) {
        Logger2.log("onAdClicked adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        switch (adPlaceType) {
            case 1:
                evalScript("CAd.instance.Ad.JSBBannerAdClick()");
                break;
            case 2:
                evalScript("CAd.instance.Ad.JSBInterstitialAdClick()");
                break;
            case 3:
                evalScript("CAd.instance.Ad.JSBRewardAdClick()");
                break;
        }
    }

    @Override
    public void onAdRewarded(int adApterType, int adPlaceType,String scene,String position) {
        Logger2.log("onAdRewarded adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        // Only rewarded ads, type 3, grant a reward. A reward reported for any other type is
        // logged and goes no further.
        switch (adPlaceType) {
            case 3:
                GameServices.getInstance().logAdEvent("C_Ad_Rewarded_Reward", adApterType, scene, position);
                evalScript("CAd.instance.Ad.JSBRewardAdRewarded()");
                break;
        }
    }

    @Override
    public void onAdClosed(int adApterType, int adPlaceType,String scene,String position) {
        Logger2.log("onAdClosed adApterType:"+adApterType+" adPlaceType:"+adPlaceType);
        switch (adPlaceType) {
            case 1:
                evalScript("CAd.instance.Ad.JSBBannerAdClose()");
                break;
            case 2:
                evalScript("CAd.instance.Ad.JSBInterstitialAdClose()");
                break;
            case 3:
                evalScript("CAd.instance.Ad.JSBRewardAdClose()");
                break;
        }

    }





}
