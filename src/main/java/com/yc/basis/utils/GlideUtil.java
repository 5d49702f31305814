/*
 * Wraps Glide loads for plain, rounded-corner and circular avatar images into an ImageView.
 */
package com.yc.basis.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.yc.basis.R;

public class GlideUtil {

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void filletPhoto(String url, ImageView view, int radius) {
        // Converts dp to pixels, so radius 8 at density 2.75 gives 22 px; the cast truncates, and
        // Math.max keeps the radius passed to RoundedCorners at 1 px or more.
        int px = (int) (radius * view.getResources().getDisplayMetrics().density);
        Glide.with(view).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1))).into(view);
    }

    public static void userPhoto(String url, ImageView view) {
        Drawable photo = DrawableUtil.getDrawable(R.drawable.user_default);
        // The same default picture shows while loading and on failure.
        Glide.with(view).load(url).circleCrop().placeholder(photo).error(photo).into(view);
    }
}
