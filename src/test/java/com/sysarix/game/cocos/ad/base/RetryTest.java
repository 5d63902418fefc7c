package com.sysarix.game.cocos.ad.base;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.ads.MaxNetwork;
import com.ironsource.mediationsdk.IronSource;
import com.sysarix.game.AppTest;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.ad.ironsource.FallbackBannerAdapter;
import com.sysarix.game.cocos.ad.ironsource.FallbackInterstitialAdapter;
import com.sysarix.game.cocos.applovin.MaxInterstitialAdapter;
import com.sysarix.game.cocos.applovin.MaxRewardedAdapter;

import org.junit.Test;

/** Failed loads are retried after retryDelaySeconds; the delay is cut to 0 here, so no test waits it out. */
public class RetryTest extends AppTest {

    private static long events(String event) {
        return events().stream().filter(("logEvent " + event)::equals).count();
    }

    private static void loadWithoutDelay(BaseAdPlatform adapter, int maxRetries) {
        adapter.retryDelaySeconds = 0;
        adapter.maxRetries = maxRetries;
        adapter.load();
    }

    @Test
    public void countedLoadsStopRetryingAfterMaxRetries() throws Exception {
        IronSource.fills = MaxNetwork.fills = false;
        loadWithoutDelay(new FallbackInterstitialAdapter("key", "1", AdManager.getInstance()), 2);
        loadWithoutDelay(new FallbackBannerAdapter("key", "1", AdManager.getInstance()), 2);
        loadWithoutDelay(new MaxInterstitialAdapter("", "interstitial", AdManager.getInstance()), 2);
        await(() -> events().size() == 9);
        Thread.sleep(300);
        idle();
        assertEquals(3, events("C_Ad_Interstitial_Load_Error Bundle[{adapterType=2}]"));
        assertEquals(3, events("C_Ad_Banner_Load_Error Bundle[{adapterType=2}]"));
        assertEquals(3, events("C_Ad_Interstitial_Load_Error Bundle[{adapterType=5}]"));
    }

    @Test
    public void maxRewardedLoadFailuresAreNotCountedSoItRetriesUntilItFills() throws Exception {
        MaxNetwork.fills = false;
        loadWithoutDelay(new MaxRewardedAdapter("", "rewarded", AdManager.getInstance()), 1);
        await(() -> events("C_Ad_Rewarded_Load_Error Bundle[{adapterType=5}]") > 3);
        MaxNetwork.fills = true;
        await(() -> events("C_Ad_Rewarded_Load_Succed Bundle[{adapterType=5}]") == 1);
    }
}
