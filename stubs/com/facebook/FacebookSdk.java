// Stand-in for the Facebook SDK's entry point (no Facebook server here): initialisation is logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
