// Stand-in for the Cocos engine's JavaScript bridge: there is no JS engine here, so each script the
// app sends to the game is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
