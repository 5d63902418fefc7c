package com.sysarix.game.cocos.ad.base;

import com.sysarix.game.cocos.callback.AdListener;

/**
 * adType 2 identifies interstitials in AdListener callbacks.
 */
public abstract class BaseInterstitialAdapter extends BaseAdPlatform{
    public BaseInterstitialAdapter (String scene, String position, AdListener callback){
        super(scene, position, callback);
        this.adType = 2;
    }
}
