// Stand-in for Firebase's app initialisation: keeps the application's context, which remote config
// reads its defaults through.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public class h {
    public static Context context;

    public static void a(Context appContext) {
        context = appContext;
        Log.d("FirebaseApp", "initializeApp " + appContext.getPackageName());
    }
}
