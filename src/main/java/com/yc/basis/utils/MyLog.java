/*
 * Debug logging under the tag "yc" that close() switches off for the rest of the process.
 */
package com.yc.basis.utils;

import android.util.Log;

public class MyLog {
    private static boolean isLog = true;

    public static void close() {
        isLog = false;
    }

    public static void d(String msg) {
        if (isLog) {
            Log.d("yc", msg);
        }
    }
}
