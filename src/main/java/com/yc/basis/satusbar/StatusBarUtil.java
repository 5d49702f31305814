/*
 * Adds the system status bar height to a view's top padding, or nothing if the dimen is absent; a
 * second call adds it again.
 */
package com.yc.basis.satusbar;

import android.view.View;

public class StatusBarUtil {

    /**
     * 给沉浸式的标题留出状态栏的高度
     */
    public static void setStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
