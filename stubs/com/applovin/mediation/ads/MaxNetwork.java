// Part of the AppLovin MAX stand-in (no ad server here): the network's answers. It fills each load
// and shows each ready ad; only a test's own call changes that, to reach the fallback and error
// branches. Callbacks come on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

public class MaxNetwork {
    public static boolean fills = true;
    public static boolean shows = true;
    public static boolean clicks = false;

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
