// Stand-in for Firebase Analytics (no Firebase server here): events are logged with their name and
// parameters.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("FirebaseAnalytics", "logEvent " + eventName + " " + parameters);
    }
}
