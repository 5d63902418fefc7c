// Stand-in for the Adjust SDK (no attribution server here): each session event is logged.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    /**
     * Only logs, unlike the Adjust SDK, which starts tracking here.
     */
    public static void onCreate(AdjustConfig config) {
        Log.d(TAG, "onCreate appToken=" + config.appToken + " environment=" + config.environment);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }
}
