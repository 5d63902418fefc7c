// Stand-in for SafeDK's bridge: no SDK monitoring here; the call is logged.
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
