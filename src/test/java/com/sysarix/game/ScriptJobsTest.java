/*
 * Calls the JS2J entry points for pay, analytics, vibration, sign-in, sharing and the store page,
 * then checks what each did: billing client log lines and game scripts for pay, FirebaseAnalytics
 * and AppEventsLogger lines for events, and the shadow vibrator and started intents for the rest.
 * Pay answers come through c, whose flow ends unpaid unless nextFlowPurchases is set for that one
 * flow.
 */
package com.sysarix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.android.billingclient.api.c;
import com.sysarix.game.cocos.JS2J;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class ScriptJobsTest extends AppTest {
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.acmeplay.game.blockpuzzle";

    @Test
    public void payEndsUnpaidUnlessTheStorePurchasesThenAcknowledgesAndConsumes() {
        ShadowLog.clear();
        // With nextFlowPurchases off, c's flow answers user-cancelled, so only the failure
        // callback reaches the script.
        JS2J.js2JSysarixPay("coin80");
        idle();
        assertEquals(List.of("CPayGlobal.payFailedCallBack()"), scripts());
        ShadowLog.clear();
        c.nextFlowPurchases = true;
        JS2J.js2JSysarixPay("coin80");
        idle();
        // c names the token after the product, token-coin80. The purchase is acknowledged, then
        // consumed, and only after both does paySuccessCallBack reach the script.
        assertEquals(List.of("launchBillingFlow coin80 on AppActivity", "acknowledgePurchase token-coin80",
                "consume token-coin80"), logs("BillingClient"));
        assertEquals(List.of("CPayGlobal.paySuccessCallBack()"), scripts());
    }

    @Test
    public void payForAnIdTheStoreDidNotListStartsNoFlow() {
        ShadowLog.clear();
        c.nextFlowPurchases = true;
        // coin999 is not one of the ids queried at start (coin20, coin80 and coin180, as StartTest
        // shows), so there is no details object to launch with: no billing call, no callback, and
        // the flag stays set until AppTest resets it.
        JS2J.js2JSysarixPay("coin999");
        idle();
        assertEquals(List.of(), logs("BillingClient"));
        assertEquals(List.of(), scripts());
    }

    @Test
    public void analyticsFromTheScriptReachFirebaseAndFacebook() {
        ShadowLog.clear();
        JS2J.js2SysarixAdEvent("C_Ad_Banner_Click", "home", "bottom");
        JS2J.js2SysarixEvent("C_Game_Open");
        JS2J.js2SysarixGameStartLevel("12");
        JS2J.js2SysarixGameFailLevel("12");
        JS2J.js2SysarixGameFinishLevel("12");
        // Start logs levleID alone; fail and finish both log C_Game_Level_End, with result=0 for
        // fail and result=1 for finish. The keys are compared exactly as the app spells them.
        List<String> expected = List.of(
                "logEvent C_Ad_Banner_Click Bundle[{scene=home, adPostion=bottom}]",
                "logEvent C_Game_Open Bundle[{}]",
                "logEvent C_Game_Level_Start Bundle[{levleID=12}]",
                "logEvent C_Game_Level_End Bundle[{result=0, levleID=12}]",
                "logEvent C_Game_Level_End Bundle[{result=1, levleID=12}]");
        assertEquals(expected, events());
        // Only the fifth line is compared with the Facebook logger, which logs in the same text
        // format.
        assertEquals(expected.get(4), logs("AppEventsLogger").get(4));
    }

    @Test
    public void vibrateShortAndLong() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JS2J.vibrateShort();
        // The shadow keeps the last requested duration: 80 ms for short, 200 ms for long.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
        JS2J.vibrateLong();
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void signInStartsTheSignInScreenUnlessTheSavedFlagSaysSo() {
        JS2J.start();
        // With no saved flag, start() launches the Google sign-in intent for result with request
        // code 9001.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        // commit() writes the flag before the next start(), which then must launch nothing.
        // Reading the next started activity also consumed the first, so null means the second call
        // started none.
        activity.getSharedPreferences("SysarixGame", Context.MODE_PRIVATE).edit()
                .putBoolean("GoogleGameSignInIsBank", true).commit();
        JS2J.start();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareAndStorePageOpenTheStoreLink() {
        JS2J.shareApp();
        // shareApp starts a chooser around an ACTION_SEND carrying the link as text;
        // navigateToMarket opens the same link with ACTION_VIEW.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        JS2J.navigateToMarket();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
    }
}
