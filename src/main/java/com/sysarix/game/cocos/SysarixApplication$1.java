package com.sysarix.game.cocos;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class SysarixApplication$1 implements OnInitializationCompleteListener {
    final SysarixApplication application;

    SysarixApplication$1(SysarixApplication application) {
        this.application = application;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
