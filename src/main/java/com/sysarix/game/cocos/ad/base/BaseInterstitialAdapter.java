/*
 * Interstitial base whose only job is to tag its ads with adType 2 in listener events.
 */
package com.sysarix.game.cocos.ad.base;

import com.sysarix.game.cocos.callback.AdListener;

public abstract class BaseInterstitialAdapter extends BaseAdPlatform{
    public BaseInterstitialAdapter (String appKey, String adId, AdListener callback){
        super(appKey, adId, callback);
        this.adType = 2;
    }
}
