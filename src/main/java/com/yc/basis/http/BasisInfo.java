/*
 * Server base path plus page helpers; the policy pages open in whatever app handles a view intent
 * for the built address.
 */
package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

/**
 * 基础库要用到的服务器地址和第三方的 id
 */
public class BasisInfo {
    public static final String url = "https://app.backend.example/api/v1/";

    public static String getWxId() {
        return "wx_lovetest";
    }

    /**
     * 用户协议
     */
    public static void startXY() {
        start(url + "user-agreement");
    }

    /**
     * 隐私政策
     */
    public static void startZC() {
        start(url + "privacy-policy");
    }

    private static void start(String page) {
        // NEW_TASK is needed because the stored context may not be an activity.
        MyApplication.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
