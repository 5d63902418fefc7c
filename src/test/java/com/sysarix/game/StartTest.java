/*
 * Checks the state right after start: the manifest's application class is in use, the same
 * activity reaches the game services, ad and billing singletons, the remote config holds its
 * values, and Adjust has seen a resume.
 */
package com.sysarix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sysarix.game.billing.BillingManager;
import com.sysarix.game.cocos.AdManager;
import com.sysarix.game.cocos.SysarixApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void startWiresTheAppAndSendsTheCoinsToTheScript() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SysarixApplication);
        assertSame(activity, GameServices.getInstance().getActivity());
        assertSame(activity, AdManager.getInstance().activity);
        assertSame(activity, BillingManager.getInstance().activity);
        // One query script per product id, in this order, each with an empty second argument, sent
        // once start-up has been idled.
        assertEquals(List.of(
                "CPayGlobal.querySkuDetailByKey(\"coin20\",\"\")",
                "CPayGlobal.querySkuDetailByKey(\"coin80\",\"\")",
                "CPayGlobal.querySkuDetailByKey(\"coin180\",\"\")"), scripts());
        assertEquals("30", GameServices.getInstance().remoteConfig.getValue("Sysarix_timeout_between_ads"));
        assertTrue(logs("Adjust").contains("onResume"));
    }
}
