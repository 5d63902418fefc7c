/*
 * Static log settings that Logger2 copies once, when its class initialises.
 */
package com.sysarix.game.cocos.log;

public class LogConfig {
    public static boolean debugEnabled;
    public static String tag = "Sysarix";
}
