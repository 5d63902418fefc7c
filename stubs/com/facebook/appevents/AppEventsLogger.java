// Stand-in for Facebook's app events logger (no Facebook server here): events are logged with their
// name and parameters.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void logEvent(String eventName) {
        Log.d(TAG, "logEvent " + eventName);
    }
}
