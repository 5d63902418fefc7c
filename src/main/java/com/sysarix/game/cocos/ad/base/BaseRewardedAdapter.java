package com.sysarix.game.cocos.ad.base;

import com.sysarix.game.cocos.callback.AdListener;

/**
 * adType 3 identifies rewarded ads in AdListener callbacks.
 */
public abstract class BaseRewardedAdapter extends BaseAdPlatform{
    public BaseRewardedAdapter(String scene, String position, AdListener callback){
        super(scene, position, callback);
        this.adType = 3;
    }
}
