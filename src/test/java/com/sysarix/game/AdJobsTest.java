/*
 * Drives the ad jobs through the JS2J entry points the game script calls, with the static
 * MaxNetwork and IronSource flags deciding whether a network fills, shows and clicks. Each test
 * then reads the log lines that AppTest collects: scripts sent back to the game, analytics events
 * and AppOpenAd messages. Most tests first run initAds, so the ads are loaded and only the test's
 * own calls are left in the log. AppTest resets the flags after each test.
 */
package com.sysarix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxNetwork;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.sysarix.game.cocos.AppOpenManager;
import com.sysarix.game.cocos.JS2J;
import com.sysarix.game.cocos.SysarixApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class AdJobsTest extends AppTest {
    /**
     * Prefix of every ad script call, so AD + "JSBRewardAdClose()" gives
     * "CAd.instance.Ad.JSBRewardAdClose()".
     */
    private static final String AD = "CAd.instance.Ad.";

    /**
     * idle lets the loads posted by init finish, and clearing the log afterwards keeps their
     * scripts and events out of the test's assertions.
     */
    private void initAds() {
        JS2J.js2JSysarixAdInit();
        idle();
        ShadowLog.clear();
    }

    /**
     * Depth-first, parent before children, so get(0) is the first match found from the top. A view
     * that is not a ViewGroup fails the loop test at once and adds only itself.
     */
    private <T extends View> List<T> views(Class<T> type, View view, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(type, ((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Searching from the decor view covers everything in the activity's window, wherever the ad
     * code attached its views.
     */
    private <T extends View> List<T> views(Class<T> type) {
        return views(type, activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void appOpenAdIsLoadedThenShownOnComingBackAndLoadedAgain() {
        // The app-open ad is already loaded once by the start-up in AppTest, before this test does
        // anything.
        assertEquals(List.of("load ca-app-pub-0000000000000000/0000000000"), logs("AppOpenAd"));
        // Leaving the app and coming back must show the loaded ad on AppActivity and then load a
        // fresh one, giving the three log lines below.
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(List.of("load ca-app-pub-0000000000000000/0000000000", "show on AppActivity",
                "load ca-app-pub-0000000000000000/0000000000"), logs("AppOpenAd"));
    }

    @Test
    public void appOpenAdOlderThanFourHoursIsNotShownButLoadedAgain() {
        AppOpenManager manager = ReflectionHelpers.getStaticField(SysarixApplication.class, "appOpenManager");
        // 4 * 3600000 ms is four hours, so the ad looks loaded 14,401,000 ms ago, one second past
        // the four-hour limit this test is about.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - 4 * 3600000L - 1000);
        ShadowLog.clear();
        // onStart is called directly rather than through a lifecycle change. The stale ad must
        // give only a new load and no show, and an ad is available again afterwards.
        manager.onStart();
        idle();
        assertEquals(List.of("load ca-app-pub-0000000000000000/0000000000"), logs("AppOpenAd"));
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void adInitTellsTheScriptAndAnalyticsHowEachLoadWent() {
        MaxNetwork.fills = false;
        JS2J.js2JSysarixAdInit();
        idle();
        // Only presence is checked, not order. Banner and interstitial still report a load success
        // with MAX empty, and the events show which adapterType logged each result.
        List<String> scripts = scripts();
        for (String loaded : new String[] {"BannerAdLoadError", "InterstitialAdLoadError", "RewardAdLoadError",
                "BannerAdLoadSuccess", "InterstitialAdLoadSuccess"}) {
            assertTrue(loaded, scripts.contains(AD + "JSB" + loaded + "()"));
        }
        assertTrue(events().contains("logEvent C_Ad_Rewarded_Load_Error Bundle[{adapterType=5}]"));
        assertTrue(events().contains("logEvent C_Ad_Interstitial_Load_Succed Bundle[{adapterType=2}]"));
    }

    @Test
    public void adStartSendsTheRemoteConfigToTheScript() {
        ShadowLog.clear();
        JS2J.js2JSysarixAdStart();
        idle();
        // The script gets the remote config values in a single call when ads start.
        assertEquals(List.of(AD + "JSBRemoteConfig(3,30,60)"), scripts());
    }

    @Test
    public void bannerHideHidesTheMaxBannerThatShowPutUp() {
        initAds();
        // The banner view exists right after init; its parent is the view whose visibility show
        // and hide switch. Hide leaves it INVISIBLE rather than removing it.
        View maxBanner = (View) views(MaxAdView.class).get(0).getParent();
        JS2J.js2JSysarixBannerAdShow("home", "bottom");
        assertEquals(View.VISIBLE, maxBanner.getVisibility());
        JS2J.js2JSysarixBannerAdHide("home", "bottom");
        assertEquals(View.INVISIBLE, maxBanner.getVisibility());
    }

    @Test
    public void bannerFallsBackToIronSourceAndHideDestroysIt() {
        MaxNetwork.fills = false;
        initAds();
        JS2J.js2JSysarixBannerAdShow("home", "bottom");
        // With MAX empty, the banner shown is an IronSourceBannerLayout in the window.
        IronSourceBannerLayout shown = views(IronSourceBannerLayout.class).get(0);
        assertEquals(View.VISIBLE, shown.getVisibility());
        JS2J.js2JSysarixBannerAdHide("home", "bottom");
        // Hide detaches the shown layout, yet one layout is still in the window, so a different
        // one has taken its place.
        assertNull(shown.getParent());
        assertEquals(1, views(IronSourceBannerLayout.class).size());
    }

    @Test
    public void bannerWithNoNetworkReadyLogsNoAd() {
        MaxNetwork.fills = IronSource.fills = false;
        initAds();
        JS2J.js2JSysarixBannerAdShow("home", "bottom");
        // List equality: a show with neither network ready logs only the NoAd event, with
        // adapterType=2, and no other analytics.
        assertEquals(List.of("logEvent C_Ad_Banner_NoAd Bundle[{scene=home, adPostion=bottom, adapterType=2}]"), events());
    }

    @Test
    public void interstitialFromMaxReachesTheScriptAndLoadsTheNext() {
        initAds();
        // With clicks on, a click happens during the show, so its script comes between show
        // success and close.
        MaxNetwork.clicks = true;
        JS2J.js2JSysarixInterstitialAdShow("level", "end");
        idle();
        // The next interstitial loads only after the close, so its LoadSuccess comes last.
        assertEquals(List.of(AD + "JSBInterstitialAdShowSuccess()", AD + "JSBInterstitialAdClick()",
                AD + "JSBInterstitialAdClose()", AD + "JSBInterstitialAdLoadSuccess()"), scripts());
        assertEquals("logEvent C_Ad_Interstitial_Show_Succed Bundle[{scene=level, adPostion=end, adapterType=5}]",
                events().get(0));
    }

    @Test
    public void interstitialFallsBackToIronSourceThenToShowError() {
        MaxNetwork.fills = false;
        initAds();
        // IronSource is emptied after init, so its already loaded interstitial still shows, but
        // the reload after the close fails and gives LoadError.
        IronSource.fills = false;
        IronSource.clicks = true;
        JS2J.js2JSysarixInterstitialAdShow("level", "end");
        idle();
        // The first show logs NoAd with adapterType=5 and is still served, through the fallback.
        assertEquals("logEvent C_Ad_Interstitial_NoAd Bundle[{scene=level, adPostion=end, adapterType=5}]", events().get(0));
        assertEquals(List.of(AD + "JSBInterstitialAdShowSuccess()", AD + "JSBInterstitialAdClick()",
                AD + "JSBInterstitialAdClose()", AD + "JSBInterstitialAdLoadError()"), scripts().subList(0, 4));
        ShadowLog.clear();
        // No idle here: with nothing loaded, NoAd with adapterType=2 and ShowError are logged
        // during the call itself, and no show or close scripts follow.
        JS2J.js2JSysarixInterstitialAdShow("level", "end");
        assertEquals("logEvent C_Ad_Interstitial_NoAd Bundle[{scene=level, adPostion=end, adapterType=2}]", events().get(0));
        assertEquals(List.of(AD + "JSBInterstitialAdShowError()"), scripts());
    }

    @Test
    public void interstitialThatMaxFailsToShowIsAShowError() {
        initAds();
        // The ad is loaded, but showing it fails, which must count as a show error rather than
        // NoAd.
        MaxNetwork.shows = false;
        JS2J.js2JSysarixInterstitialAdShow("level", "end");
        idle();
        assertEquals(AD + "JSBInterstitialAdShowError()", scripts().get(0));
        assertEquals("logEvent C_Ad_Interstitial_Show_Error Bundle[{scene=level, adPostion=end, adapterType=5}]", events().get(0));
    }

    @Test
    public void rewardedFromMaxRewardsThePlayerAndLoadsTheNext() {
        initAds();
        MaxNetwork.clicks = true;
        JS2J.js2JSysarixRewardedVideoAdShow("shop", "coins");
        idle();
        // The reward comes after the click and before the close, and the next load follows the
        // close.
        assertEquals(List.of(AD + "JSBRewardAdShowSuccess()", AD + "JSBRewardAdClick()", AD + "JSBRewardAdRewarded()",
                AD + "JSBRewardAdClose()", AD + "JSBRewardAdLoadSuccess()"), scripts());
        assertTrue(events().contains("logEvent C_Ad_Rewarded_Reward Bundle[{scene=shop, adPostion=coins, adapterType=5}]"));
    }

    @Test
    public void rewardedFallsBackToIronSourceThenToShowError() {
        MaxNetwork.fills = false;
        initAds();
        JS2J.js2JSysarixRewardedVideoAdShow("shop", "coins");
        idle();
        // MAX has nothing, so NoAd with adapterType=5 is logged, and the fallback still shows,
        // rewards and closes. No click script appears, since clicks stay off.
        assertEquals("logEvent C_Ad_Rewarded_NoAd Bundle[{scene=shop, adPostion=coins, adapterType=5}]", events().get(0));
        assertEquals(List.of(AD + "JSBRewardAdShowSuccess()", AD + "JSBRewardAdRewarded()", AD + "JSBRewardAdClose()"),
                scripts());
        ShadowLog.clear();
        IronSource.fills = false;
        // With IronSource empty as well, the second show fails during the call itself: ShowError
        // only, and no reward script.
        JS2J.js2JSysarixRewardedVideoAdShow("shop", "coins");
        assertEquals("logEvent C_Ad_Rewarded_NoAd Bundle[{scene=shop, adPostion=coins, adapterType=2}]", events().get(0));
        assertEquals(List.of(AD + "JSBRewardAdShowError()"), scripts());
        assertFalse(scripts().contains(AD + "JSBRewardAdRewarded()"));
    }
}
