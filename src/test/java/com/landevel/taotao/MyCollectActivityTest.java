/*
 * Seeds two collected goods, then checks the title count and the first row's name and rating text,
 * and follows the row to CommodityDetailActivity. In the delete dialog, left keeps both rows.
 * Right removes goods 1 from the server and the list, and the title count drops to one.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.landevel.TestServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void opensAndDeletesCollectedGoods() {
        add("collects", "goodsId", 1);
        add("collects", "goodsId", 2);
        MyCollectActivity activity = open(R.id.my_collect, MyCollectActivity.class);
        SuperRecyclerView list = activity.recyclerView;
        waitFor(() -> rows(list) == 2);
        assertEquals("我的收藏(2)", text(activity, R.id.titleName));
        assertEquals("红富士苹果", text(list, 0, R.id.name));
        // The comment count and rating are two views joined with a space for a single comparison.
        assertEquals("2条评价 好评100%", text(list, 0, R.id.commentCount) + " " + text(list, 0, R.id.value));
        row(list, 0).findViewById(R.id.item).performClick();
        CommodityDetailActivity detail = start(shadowOf(activity).getNextStartedActivity(), CommodityDetailActivity.class);
        waitFor(() -> "红富士苹果".equals(text(detail, R.id.name)));

        row(list, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        // Checked at once, with no wait: cancelling with the left button must leave both rows.
        assertEquals(2, rows(list));
        row(list, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("我的收藏(1)", text(activity, R.id.titleName));
        assertNull(TestServer.get().find("collects", "goodsId", 1));
        assertNotNull(TestServer.get().find("collects", "goodsId", 2));
    }
}
