/*
 * Keeps the token, the user as Gson JSON, and the agree and ad switches in the private "basis"
 * preferences file. Login and VIP checks are derived from these stored values rather than kept
 * separately. Writes use apply, which updates memory at once and disk later.
 */
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

/**
 * 登录状态、用户和开关的保存
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void saveUser(User user) {
        sp().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static User getUser() {
        // With nothing saved the stored string is "", which Gson turns into null, so callers get
        // an empty User instead.
        User user = new Gson().fromJson(sp().getString("user", ""), User.class);
        return user == null ? new User() : user;
    }

    public static void saveUserId(String id) {
        sp().edit().putString("userId", id).apply();
    }

    public static void setAgree(boolean agree) {
        sp().edit().putBoolean("agree", agree).apply();
    }

    public static boolean getAgree() {
        return sp().getBoolean("agree", false);
    }

    public static boolean isLogin() {
        return !DataUtils.isEmpty(getToken());
    }

    public static boolean isVip() {
        return isLogin() && getUser().isVip;
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).apply();
    }

    public static boolean getAd() {
        // Ads default to on, while agree defaults to off.
        return sp().getBoolean("ad", true);
    }
}
