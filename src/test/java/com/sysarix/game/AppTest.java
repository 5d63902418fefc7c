/*
 * Base for the app tests. Each test gets a fresh AppActivity taken to resumed with the manifest's
 * application, and reads results only from ShadowLog, by tag. After each test, the static network
 * and billing flags are put back so no test's settings reach the next one.
 */
package com.sysarix.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.c;
import com.applovin.mediation.ads.MaxNetwork;
import com.ironsource.mediationsdk.IronSource;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Starts the app from its manifest, as the start command does, and reads what it logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Kept so tests can move the activity further through its lifecycle, as AdJobsTest does with
     * pause, stop, restart and resume.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // setup() runs create, start and resume; idle then runs the work posted meanwhile, such as
        // billing answers, so start-up logs are complete before a test begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void networksAnswerAgain() {
        // These are static fields, so without this reset a test that empties a network would leave
        // it empty for later tests.
        MaxNetwork.fills = IronSource.fills = true;
        MaxNetwork.shows = IronSource.shows = true;
        MaxNetwork.clicks = IronSource.clicks = false;
        // c clears this flag only when a purchase flow runs, so a test whose pay starts no flow
        // would otherwise leave it set.
        c.nextFlowPurchases = false;
    }

    protected static void idle() {
        // Runs the main-looper tasks that are due now; work posted from other threads needs await
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for work that other threads post. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each wait, so a condition that already holds returns at
        // once. It polls every 10 ms and idles the looper each round so results posted by other
        // threads get run; after 5000 ms it fails the test.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    protected static List<String> logs(String tag) {
        // Only the messages, in the order they were logged since the last ShadowLog.clear().
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The scripts that the app sent to the game. */
    protected static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    protected static List<String> events() {
        // One "logEvent name Bundle[{...}]" line per analytics event.
        return logs("FirebaseAnalytics");
    }
}
