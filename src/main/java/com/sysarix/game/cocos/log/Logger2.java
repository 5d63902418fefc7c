/*
 * Debug logging that tags each message with the calling class and prefixes it with the caller's
 * file, line and method. log formats the message, then print finds the caller on the stack and
 * writes to android.util.Log at the chosen level. Output happens only while enabled is true.
 */
package com.sysarix.game.cocos.log;

import android.text.TextUtils;

public class Logger2 {

    /**
     * Copied from LogConfig when the class initialises. Set it directly to turn logging on or off
     * at run time.
     */
    public static boolean enabled = LogConfig.debugEnabled;
    private static final String tagPrefix = LogConfig.tag + "_";


    public static void log(String msg, Object... args) {
        if (enabled) {
            final int logType = android.util.Log.DEBUG;
            print(logType, format(msg, args));
        }
    }

    private static void print(int logType, String msg) {

        // The fixed index depends on call depth. print must be reached only through log, or a
        // different frame is named.
        StackTraceElement traceElements = Thread.currentThread().getStackTrace()[4];

        String className = traceElements.getClassName();// 类名
        // For example, the tag becomes "Sysarix_FallbackBannerAdapter".
        String tag = tagPrefix + className.substring(className.lastIndexOf('.') + 1);
        String methodName = traceElements.getMethodName();
        int line = traceElements.getLineNumber();// 代码行数
        // The message reads as (File.java:line)#method:[msg].
        StringBuilder log = new StringBuilder();
        log.append("(").append(traceElements.getFileName());
        log.append(":").append(line)
                .append(")")
                .append("#").append(methodName)
                .append(":[").append(msg)
                .append("]");
        switch (logType) {
            case android.util.Log.DEBUG:
                android.util.Log.d(tag, log.toString());
                break;

            case android.util.Log.INFO:
                android.util.Log.i(tag, log.toString());
                break;

            case android.util.Log.ERROR:
                android.util.Log.e(tag, log.toString());
                break;
            case android.util.Log.WARN:
                android.util.Log.w(tag, log.toString());
                break;
            case android.util.Log.VERBOSE:


                android.util.Log.v(tag, log.toString());
            default:
                break;
        }
    }

    private static String format(String format, Object... args) {
        // A null or empty message gives an empty string.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // Without args the message is used as given, so a stray % in it does no harm. If
        // formatting throws, the stack trace is printed and the raw format string is returned.
        if (args != null && args.length > 0) {
            try {
                format = String.format(format, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }
}
