// Stand-in for Firebase's app initialisation: keeps the application's context, which remote config
// reads its defaults through.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    public static Context context;

    public static void initializeApp(Context appContext) {
        context = appContext;
        Log.d("FirebaseApp", "initializeApp " + appContext.getPackageName());
    }
}
