// Stand-in for Firebase Remote Config (no Firebase server here): defaults come from the XML resource
// it is given; fetch-and-activate completes with no newer values, so the active values are the
// defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();

    /**
     * Makes the instance even before FirebaseApp is initialised, where Firebase throws;
     * setDefaultsAsync then fails on the null context, logs it and keeps no defaults.
     */
    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.d(TAG, "minimumFetchInterval " + settings.minimumFetchIntervalInSeconds + " s");
    }

    public void setDefaultsAsync(int defaultsXml) {
        try (XmlResourceParser parser = FirebaseApp.context.getResources().getXml(defaultsXml)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (parser.getName().equals("value")) {
                    defaults.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "defaults not read", e);
        }
        Log.d(TAG, "defaults " + defaults);
    }

    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "fetchAndActivate: no server, no newer values");
        return new Task<>(true, false);
    }

    /**
     * Gives a plain string, not Firebase's value object.
     */
    public String getValue(String key) {
        return defaults.getOrDefault(key, "");
    }
}
