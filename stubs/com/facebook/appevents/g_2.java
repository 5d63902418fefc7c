// Stand-in for Facebook's app events logger (no Facebook server here): events are logged with their
// name and parameters.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class g_2 {
    private static final String TAG = "AppEventsLogger";

    public static g_2 a(Context context) {
        return new g_2();
    }

    public static void a(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    public void a(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void a(String eventName) {
        Log.d(TAG, "logEvent " + eventName);
    }
}
