/*
 * Covers the tests tab end to end: a free test is opened, answered with going back and changing an
 * answer, scored and found again under My tests, and a retest is left through the confirm dialog.
 * Two more tests open TestsActivity directly through open to check the login and VIP gate and
 * picture sharing.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.ui.MainActivity;
import com.yc.lovetest.ui.MyTestNewActivity;
import com.yc.lovetest.ui.TestTopic2Activity;
import com.yc.lovetest.ui.TestsActivity;
import com.yc.lovetest.ui.VipsActivity;
import com.yc.lovetest.utils.SpDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TestsTest extends AppTest {

    @Test
    public void takesFreeTestThenFindsItsResultInMyTests() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_two).performClick();
        RecyclerView popular = main.findViewById(R.id.rlv_one_popular);
        RecyclerView news = main.findViewById(R.id.rlv_one_news);
        // AppServer splits its tests by the hot flag into these two lists; both must have loaded
        // before a row is tapped.
        await(() -> popular.getAdapter().getItemCount() == 2 && news.getAdapter().getItemCount() == 2);
        clickItem(popular, 1);
        TestsActivity intro = next(TestsActivity.class);
        assertEquals("你的恋爱观是什么", text(intro, R.id.tv_test_bt));
        assertEquals("立即测试", text(intro, R.id.iv_test_cs));
        intro.findViewById(R.id.iv_test_cs).performClick();
        // Tapping start saves the test to the local list of taken tests before the question screen
        // opens.
        assertEquals("1993", SpDataUtils.query().get(0).id);

        TestTopic2Activity topic = next(TestTopic2Activity.class);
        RecyclerView options = topic.findViewById(R.id.rlv_test_topic);
        await(() -> options.getAdapter().getItemCount() == 3);
        // Next with no option chosen is refused with a toast and keeps the count unchanged.
        topic.findViewById(R.id.tv_test_topic_next).performClick();
        assertEquals("请先选择答案", toast());
        // Choosing an option moves on to the next question by itself, so the counter reads 2/3.
        clickItem(options, 2);
        await(() -> text(topic, R.id.tv_test_topic_count).equals("2/3"));
        // Going back to question 1 and choosing option 0 instead changes that answer and moves
        // forward again to 2/3.
        topic.findViewById(R.id.tv_test_topic_up).performClick();
        clickItem(options, 0);
        await(() -> text(topic, R.id.tv_test_topic_count).equals("2/3"));
        clickItem(options, 1);
        await(() -> text(topic, R.id.tv_test_topic_count).equals("3/3"));
        // Saving on the last question before it is answered is refused.
        topic.findViewById(R.id.tv_test_topic_save).performClick();
        assertEquals("请先做完全部题目", toast());
        clickItem(options, 1);
        topic.findViewById(R.id.tv_test_topic_save).performClick();

        // 1 + 3 + 2 = 6 points: the range 6-7
        TestsActivity result = next(TestsActivity.class);
        // The reopened screen offers to view the result instead of starting the test.
        assertEquals("查看结果", text(result, R.id.iv_test_cs));
        result.findViewById(R.id.iv_test_cs).performClick();
        // Viewing fetches the answers from the server and picks the one whose score range holds
        // the total.
        await(() -> text(result, R.id.tv_test_resultTitle).equals("浪漫体验型"));

        // The earlier main activity still holds the Me page, so its My tests entry can be tapped
        // here.
        main.findViewById(R.id.tv_me_wdcs).performClick();
        MyTestNewActivity mine = next(MyTestNewActivity.class);
        clickItem(mine.findViewById(R.id.rlv_two), 0);
        TestsActivity saved = next(TestsActivity.class);
        assertEquals("浪漫体验型", text(saved, R.id.tv_test_resultTitle));
        // A saved result shows its title at once and hides the start/view button.
        assertEquals(View.GONE, saved.findViewById(R.id.iv_test_cs).getVisibility());

        saved.findViewById(R.id.tv_test_zcyc).performClick();
        TestTopic2Activity again = next(TestTopic2Activity.class);
        // Leaving a retest midway asks for confirmation; OK must finish the activity.
        again.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("测试还未完成，确定退出么?", ((TextView) dialog.findViewById(R.id.tv_dialog_desc)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Opens a test with type 2: tapping the button while logged out ends in the missing-WeChat
     * toast; once logged in it shows a dialog whose OK opens VipsActivity, and the result stays
     * hidden.
     */
    @Test
    public void paidResultNeedsLoginThenVip() throws Exception {
        TestsActivity activity = open("2001", 2);
        activity.findViewById(R.id.iv_test_cs).performClick();
        assertEquals("您还未安装微信客户端", toast());

        login("13800000001");
        activity.findViewById(R.id.iv_test_cs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        next(VipsActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_test_result).getVisibility());
    }

    @Test
    public void sharesTheResultAsAPicture() {
        TestsActivity activity = open("1993", 3);
        activity.findViewById(R.id.iv_test_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.yc.lovetest.fileprovider", picture.getAuthority());
    }

    /**
     * Starts TestsActivity directly with the extras it reads, a DataEntity whose id and name are
     * both the given id and the type number, skipping the list screens.
     */
    private static TestsActivity open(String id, int type) {
        DataEntity test = new DataEntity();
        test.id = id;
        test.name = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestsActivity.class)
                .putExtra("DataEntity", test).putExtra("type", type);
        return Robolectric.buildActivity(TestsActivity.class, intent).setup().get();
    }
}
