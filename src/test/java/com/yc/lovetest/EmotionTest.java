/*
 * Drives the article list on the main screen: it waits for the first page of 10 rows, scrolls to
 * the bottom to load the next page up to 12, then taps rows. Row 0 opens the details screen; row 1
 * only toasts the same missing-WeChat message that VipTest expects for a logged-out user and
 * starts nothing.
 */
package com.yc.lovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.lovetest.ui.EmotionDetailsOldActivity;
import com.yc.lovetest.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EmotionTest extends AppTest {

    @Test
    public void pagesArticlesAndOpensOnlyTheFirstWithoutVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rlv_refresh);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling past the last row is what asks the server for page 2.
        list.scrollBy(0, 10000);
        await(() -> list.getAdapter().getItemCount() == 12);

        // Row 0 must be laid out again before clickItem can find its holder.
        list.scrollToPosition(0);
        clickItem(list, 0);
        EmotionDetailsOldActivity details = next(EmotionDetailsOldActivity.class);
        assertEquals("分手后如何走出来", text(details, R.id.title));

        clickItem(list, 1);
        assertEquals("您还未安装微信客户端", toast());
        // Null proves the tap on row 1 started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
