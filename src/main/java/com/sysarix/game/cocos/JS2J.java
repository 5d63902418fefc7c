/*
 * Static entry points for the Cocos JavaScript side, each forwarding to GameServices, AdManager or
 * BillingManager. Most of them post to the UI thread through AdManager's activity, or
 * BillingManager's for payment, so those singletons must already hold an activity. The vibrate,
 * sign-in, leaderboard and score methods run on the caller's thread; signIn, showLeaderboard and
 * submitScore then post to the UI thread themselves. Level results map onto logLevelEnd's result:
 * 0 for a failed level, 1 for a finished one.
 */
package com.sysarix.game.cocos;

import com.sysarix.game.GameServices;
import com.sysarix.game.billing.BillingManager;
import com.sysarix.game.cocos.log.Logger2;

public class JS2J {
    //  与 Cocos 交互的桥
    public static void js2SysarixAdEvent(String eventName, String scene, String adPosition)  {
        // Goes to logAdShow, which sends scene and adPostion without adapterType.
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().logAdShow(eventName, scene, adPosition);
            }
        });
    }

    public static void jsSetUUID(String uuid) {}

    public static void js2SysarixEvent(String eventName) {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().logSimpleEvent(eventName);
            }
        });
    }

    public static void js2SysarixGameStartLevel(String levelID) {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().logLevelStart(levelID);
            }
        });
    }
    public static void js2SysarixGameFailLevel(String levelID) {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().logLevelEnd(levelID, 0);
            }
        });
    }

    public static void js2SysarixGameFinishLevel(String levelID) {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().logLevelEnd(levelID, 1);
            }
        });
    }

    public static void js2JavaSendTDShowClickEvent(String eventName, String scene, String adPosition) {

    }


    public static void js2JSysarixAdStart() {
        AdManager.getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                AdManager.getInstance().sendRemoteConfig();
            }
        });
    }
    public static void js2JSysarixAdInit() {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                AdManager.getInstance().initAdapters();
            }
        });
    }

    public static void js2JSysarixBannerAdShow(String scene, String adPosition) {
        AdManager.getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                AdManager.getInstance().showBannerAd(scene, adPosition);
            }
        });
    }

    public static void js2JSysarixBannerAdHide(String scene, String adPosition) {
        AdManager.getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                AdManager.getInstance().hideBannerAd(scene, adPosition);
            }
        });
    }

    public static void js2JSysarixRewardedVideoAdShow(String scene, String adPosition) {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                AdManager.getInstance().showRewardedAd(scene, adPosition);
            }
        });
    }

    public static void js2JSysarixInterstitialAdShow(String scene, String adPosition) {
        Logger2.log("js2JCashockInterstitialAdShow");
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                AdManager.getInstance().showInterstitialAd(scene, adPosition);
            }
        });
    }

    public static void js2JSysarixPay(String productId) {
        // Posts through BillingManager's activity rather than AdManager's, so BillingManager.init
        // must have run, and purchase matches the id only after the product query has succeeded.
        BillingManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                BillingManager.getInstance().purchase(productId);
            }
        });
    }



    /**
     * Called directly on the caller's thread, since the vibrator does not need the UI thread.
     */
    public static void vibrateShort() {
        GameServices.getInstance().vibrateShort();
    }

    public static void vibrateLong() {
        GameServices.getInstance().vibrateLong();

    }

    /**
     * signIn posts to GameServices' activity, so GameServices.setActivity must already have been
     * called.
     */
    public static void start() {
        GameServices.getInstance().signIn();
    }

    public static  void shareApp() {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().shareApp();
            }
        });
    }

    public static  void navigateToMarket() {
        AdManager.getInstance().activity.runOnUiThread ( new Runnable() {
            public void run() {
                GameServices.getInstance().navigateToMarket();
            }
        });
    }

    public static void showLeaderboard(int leaderboardID) {
        GameServices.getInstance().showLeaderboard(leaderboardID);
    }

    /**
     * submitScore drops scores of zero or below.
     */
    public static void setScore(int leaderboardID, int score) {
        GameServices.getInstance().submitScore(leaderboardID, score);
    }



}
