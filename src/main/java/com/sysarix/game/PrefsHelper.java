/*
 * Reads boolean flags from the private SysarixGame shared-preferences file; readFlag uses false as
 * the default, so a key that was never written reads as false.
 */
package com.sysarix.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Public and mutable; changing it sends every later read to a different file.
     */
    public static String prefsName = "SysarixGame";

    public static boolean readFlag(Context context, String key) {
        return readFlagOr(context, key, false);
    }

    public static boolean readFlagOr(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                prefsName,    //设置保存数据的文件名
                Activity.MODE_PRIVATE      //设置文件的操作权限，这里是私有类型
        );

        return settings.getBoolean(key, defaultValue);
    }
}
