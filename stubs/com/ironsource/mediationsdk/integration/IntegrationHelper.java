// Stand-in for IronSource's integration check: nothing to check here; the call is logged.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "validateIntegration");
    }
}
