// Stand-in for Firebase Remote Config (no Firebase server here): defaults come from the XML resource
// it is given; fetch-and-activate completes with no newer values, so the active values are the
// defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.common.h;
import com.google.android.gms.f.i;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final String TAG = "FirebaseRemoteConfig";
    private static a_2 instance;
    private final Map<String, String> defaults = new HashMap<>();

    public static a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(l settings) {
        Log.d(TAG, "minimumFetchInterval " + settings.minimumFetchIntervalInSeconds + " s");
    }

    public void a(int defaultsXml) {
        try (XmlResourceParser parser = h.context.getResources().getXml(defaultsXml)) {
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

    public i<Boolean> b() {
        Log.d(TAG, "fetchAndActivate: no server, no newer values");
        return new i<>(true, false);
    }

    public String getValue(String key) {
        return defaults.getOrDefault(key, "");
    }
}
