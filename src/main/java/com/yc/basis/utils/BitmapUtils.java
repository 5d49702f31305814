/*
 * Renders a ScrollView's whole content, not just the visible part, onto a white bitmap sized to
 * the summed child heights. Both sizes are at least 1 because createBitmap rejects zero, which can
 * occur before layout.
 */
package com.yc.basis.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

public class BitmapUtils {

    /**
     * 把 ScrollView 的全部内容画成一张图
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
