/*
 * Static holder for a Context; init must run before BasisInfo or SystemShareUtils start activities
 * through it.
 */
package com.yc.basis.entrance;

import android.content.Context;

/**
 * 基础库的入口：保存应用的 context
 */
public class MyApplication {
    public static Context context;

    public static void init(Context context) {
        MyApplication.context = context;
    }
}
