/*
 * Checks that the main pager has three pages and that tapping the third tab shows page 2, colours
 * that tab main_color and greys the first tab with color_CCCCCC.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.yc.basis.widget.ViewPagerFixed;
import com.yc.lovetest.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithThreeTabsAndSwitchesToMe() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPagerFixed pager = activity.findViewById(R.id.vp_main);
        assertEquals(3, pager.getAdapter().getCount());
        TextView me = activity.findViewById(R.id.tv_main_three);
        me.performClick();
        assertEquals(2, pager.getCurrentItem());
        int mainColor = activity.getResources().getColor(R.color.main_color);
        assertEquals(mainColor, me.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.color_CCCCCC), ((TextView) activity.findViewById(R.id.tv_main_one)).getCurrentTextColor());
    }
}
