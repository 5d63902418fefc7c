/*
 * Common state for one ad slot: whether an ad is ready, the scene and position of the last
 * placement, the listener that receives events, and the retry settings that subclasses use when
 * they reload after a failure.
 */
package com.sysarix.game.cocos.ad.base;

import com.sysarix.game.cocos.callback.AdListener;

abstract public class BaseAdPlatform {
    protected   String position;
    protected   String scene;
    protected boolean ready = false;
    protected AdListener callback;
    protected int platformId ;
    protected int adType;
    protected int retryDelaySeconds = 15; // 重试延迟
    protected int retryCount = 0;
    protected int maxRetries = 30;
    /**
     * The constructor keeps only the listener. Subclasses set platformId and adType themselves.
     */
    public BaseAdPlatform(String appKey, String adId, AdListener callback){
        this.callback = callback;
    }
    public void setPlacement(String scene, String position){
        this.scene = scene;
        this.position = position;
    }

    public boolean isReady(){
        return ready;
    }


    abstract public void load();
}
