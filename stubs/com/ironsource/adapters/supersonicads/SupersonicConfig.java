// Stand-in for IronSource's Supersonic configuration.
package com.ironsource.adapters.supersonicads;

import android.util.Log;

public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    /**
     * Only logs; no callback mode is set.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        Log.d("SupersonicConfig", "clientSideCallbacks " + clientSideCallbacks);
    }
}
