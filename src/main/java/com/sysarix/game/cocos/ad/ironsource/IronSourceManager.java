/*
 * Lazily creates one shared instance. Only the appKey from the first call reaches the constructor,
 * and later keys are ignored.
 */
package com.sysarix.game.cocos.ad.ironsource;

public class IronSourceManager {

    private static IronSourceManager instance ;
    public static IronSourceManager getInstance(String appKey){
        if (instance == null){
            instance = new IronSourceManager(appKey);
        }
        return instance;
    }
    public IronSourceManager(String  appKey){
    }
}
