/*
 * Null-tolerant helpers for reading org.json fields, parsing integers, formatting
 * epoch-millisecond times and giving the yuan sign; every method is static and stands alone, so
 * they can be called in any order.
 */
package com.yc.basis.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DataUtils {

    /**
     * isNull is true both for a missing key and for a JSON null, so either case gives "".
     */
    public static String getString(JSONObject j, String key) {
        return isNull(j, key) ? "" : j.optString(key);
    }

    public static int getInt(JSONObject j, String key) {
        return j.optInt(key);
    }

    public static long getLong(JSONObject j, String key) {
        return j.optLong(key);
    }

    public static boolean isObject(JSONObject j, String key) {
        return j.optJSONObject(key) != null;
    }

    public static boolean isNull(JSONObject j, String key) {
        return j.isNull(key);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Surrounding spaces are trimmed, so " 42 " gives 42, while null, "" or "4a" all land in the
     * catch and give 0.
     */
    public static int StrToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String timeToData(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getYuan() {
        return "¥";
    }
}
