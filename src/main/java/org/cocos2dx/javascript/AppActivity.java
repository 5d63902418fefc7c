/*
 * Starts the Cocos2d-x activity, then passes it to the game services, ad and billing singletons
 * and finally asks for the remote config, so each of them has the activity before the game script
 * runs.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.sysarix.game.GameServices;
import com.sysarix.game.billing.BillingManager;
import com.sysarix.game.cocos.AdManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameServices.getInstance().setActivity(this);
        AdManager.getInstance().setContext(this);
        AdManager.getInstance().setActivity(this);
        // The activity is passed twice here; StartTest checks that BillingManager then holds it as
        // its activity.
        BillingManager.getInstance().init(this, this);
        GameServices.getInstance().fetchRemoteConfig();
    }
}
