/*
 * Runs once at process start: keeps the application as a static context, initialises the shared
 * base module, then turns logging off.
 */
package com.yc.lovetest;

import android.app.Application;
import android.content.Context;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.MyLog;

/**
 * Description: 各种第三方框架的初始化
 */
public class MyApp extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MyApplication.init(this);
        MyLog.close();
    }
}
