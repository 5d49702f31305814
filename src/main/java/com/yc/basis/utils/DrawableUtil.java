/*
 * Loads drawables through the application context and puts a drawable resource on a TextView's
 * left side.
 */
package com.yc.basis.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yc.basis.entrance.MyApplication;

public class DrawableUtil {

    public static Drawable getDrawable(int id) {
        return MyApplication.context.getResources().getDrawable(id, null);
    }

    /**
     * The other three sides are set to 0, clearing them.
     */
    public static void drawableLeft(TextView textView, int id) {
        textView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }
}
