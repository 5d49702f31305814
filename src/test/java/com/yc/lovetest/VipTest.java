/*
 * Checks the VIP screen: logged out it only toasts; logged in it lists three plans, selects one,
 * fails both payments and asks before leaving.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.ui.VipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VipTest extends AppTest {

    @Test
    public void loggedOutAsksToLogIn() {
        // Just creating the screen while logged out is enough to reach the WeChat login, whose
        // client is missing here.
        Robolectric.buildActivity(VipsActivity.class).setup();
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void ordersAPlanThatStaysUnpaidAndAsksBeforeLeaving() throws Exception {
        login("13800000003");
        VipsActivity activity = Robolectric.buildActivity(VipsActivity.class).setup().get();
        GridView plans = activity.findViewById(R.id.gv_vip);
        // The grid builds its rows once the plan list arrives from the server.
        await(() -> plans.getChildCount() == 3);
        // A user who is not VIP has an empty due time, so only the label remains.
        assertEquals("到期时间:", text(activity, R.id.tv_vip_time));
        assertEquals("¥45", ((TextView) plans.getChildAt(1).findViewById(R.id.tv_vip_item_zfb)).getText().toString());
        // Tapping the second plan must select it and clear the first, which was selected before.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        await(() -> selected(plans, 1) && !selected(plans, 0));

        activity.findViewById(R.id.tv_vip_wx).performClick();
        await(() -> "您还未安装微信客户端".equals(toast()));
        activity.findViewById(R.id.tv_vip_zfb).performClick();
        // The PayTask here always answers 6001, which the screen reports as a failed payment, so
        // the user stays non-VIP.
        await(() -> "支付失败".equals(toast()));
        assertFalse(SPUtils.isVip());

        // Leaving while a plan is unpaid shows a dialog; OK must finish the screen.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A row counts as chosen when its ll_vip_item view is in the selected state.
     */
    private static boolean selected(GridView plans, int position) {
        return plans.getChildAt(position).findViewById(R.id.ll_vip_item).isSelected();
    }
}
