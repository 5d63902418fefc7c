// Stand-in for Adjust's configuration: holds the app token and environment.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    final String appToken;
    final String environment;

    /**
     * The context is dropped, unlike Adjust's config, which keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
