/*
 * Builds a SpannableString and colors substrings of it; spans pile up on the one instance that
 * getSpannableString returns.
 */
package com.yc.basis.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {
    private final SpannableString spannableString;

    public SpannableUtils(String text) {
        spannableString = new SpannableString(text);
    }

    public void setTextColor(int color, String part) {
        // Only the first match is colored: in "Pay ¥30 now" the part "¥30" spans 4 to 7.
        int start = spannableString.toString().indexOf(part);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString getSpannableString() {
        return spannableString;
    }
}
