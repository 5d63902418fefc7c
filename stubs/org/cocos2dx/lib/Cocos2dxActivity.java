// Stand-in for the Cocos engine's activity (the engine is not here): no GL view; work for the GL
// thread runs on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
