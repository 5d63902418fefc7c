/*
 * Makes five ad adapters fail every load, with both networks empty, and counts their load-error
 * events: with maxRetries 2, each must load exactly three times. It then waits until the retry
 * scheduler threads are gone again.
 */
package com.sysarix.game.cocos.ad.base;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.ads.MaxNetwork;
import com.ironsource.mediationsdk.IronSource;
import com.sysarix.game.AppTest;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.ironsource.FallbackBannerAdapter;
import com.sysarix.game.cocos.ad.ironsource.FallbackInterstitialAdapter;
import com.sysarix.game.cocos.applovin.MaxBannerAdapter;
import com.sysarix.game.cocos.applovin.MaxInterstitialAdapter;
import com.sysarix.game.cocos.applovin.MaxRewardedAdapter;

import org.junit.Test;

import java.util.Arrays;

/** Failed loads are retried after retryDelaySeconds; the delay is cut to 0 here, so no test waits it out. */
public class RetryTest extends AppTest {

    private static long events(String event) {
        // Counts exact matches only, so the adapterType in the bundle tells the adapters apart.
        return events().stream().filter(("logEvent " + event)::equals).count();
    }

    /**
     * Both fields are set before load(), so the first failure's retry already uses them.
     */
    private static void loadWithoutDelay(BaseAdPlatform adapter, int maxRetries) {
        adapter.retryDelaySeconds = 0;
        adapter.maxRetries = maxRetries;
        adapter.load();
    }

    /** The retry schedulers still waiting on a task or idle: each one holds a thread. */
    private static long schedulerThreads() {
        // Counts threads whose stack includes a ScheduledThreadPoolExecutor work-queue frame, that
        // is, scheduler threads that are waiting.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("ScheduledThreadPoolExecutor$DelayedWorkQueue"))).count();
    }

    @Test
    public void countedLoadsStopRetryingAfterMaxRetriesAndLeaveNoThreadBehind() throws Exception {
        // Threads from earlier tests or the framework may exist already, so the check at the end
        // compares against this baseline.
        long threads = schedulerThreads();
        IronSource.fills = MaxNetwork.fills = false;
        loadWithoutDelay(new FallbackInterstitialAdapter("key", "1", AdManager.getInstance()), 2);
        loadWithoutDelay(new FallbackBannerAdapter("key", "1", AdManager.getInstance()), 2);
        loadWithoutDelay(new MaxInterstitialAdapter("", "interstitial", AdManager.getInstance()), 2);
        loadWithoutDelay(new MaxRewardedAdapter("", "rewarded", AdManager.getInstance()), 2);
        loadWithoutDelay(new MaxBannerAdapter("", "banner", AdManager.getInstance()), 2);
        // Five adapters times three loads each (the first plus two retries) gives 15 events. await
        // keeps idling because the retries run on scheduler threads.
        await(() -> events().size() == 15);
        // The pause and idle give a fourth, unwanted attempt time to log, so the counts of 3 below
        // would catch it.
        Thread.sleep(300);
        idle();
        assertEquals(3, events("C_Ad_Interstitial_Load_Error Bundle[{adapterType=2}]"));
        assertEquals(3, events("C_Ad_Banner_Load_Error Bundle[{adapterType=2}]"));
        assertEquals(3, events("C_Ad_Interstitial_Load_Error Bundle[{adapterType=5}]"));
        assertEquals(3, events("C_Ad_Rewarded_Load_Error Bundle[{adapterType=5}]"));
        assertEquals(3, events("C_Ad_Banner_Load_Error Bundle[{adapterType=5}]"));
        await(() -> schedulerThreads() == threads);
    }
}
