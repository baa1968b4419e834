package com.landevel.taotao;

import static com.landevel.taotao.PromoScreens.row;
import static com.landevel.taotao.PromoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLimitActivityTest {

    @Test
    public void timeLimitListShowsOffersAndOpensDetail() {
        TimeLimitActivity screen = PromoScreens.openFromHome(R.id.timeLimit, TimeLimitActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        View row = row(list, 1);
        assertEquals("鲜鸡蛋30枚", text(row, R.id.name));
        assertEquals("￥18.8", text(row, R.id.price));
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("id", 0));
    }

    @Test
    public void failedLoadShowsRetryThatReloads() {
        MainActivity main = PromoScreens.home();
        JsonObject store = PromoScreens.closeStore();
        TimeLimitActivity screen = PromoScreens.open(main, main.findViewById(R.id.timeLimit), TimeLimitActivity.class);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        PromoScreens.reopen(store);
        error.performClick();
        assertEquals("海南香蕉", text(row((RecyclerView) screen.findViewById(R.id.recyclerView), 0), R.id.name));
    }
}
