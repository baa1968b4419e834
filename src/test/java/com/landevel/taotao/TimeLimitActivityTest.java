/*
 * Tests of the time-limited offers screen opened from the home screen: its list rows, the product
 * detail a row opens, and the error view with retry. PromoScreens opens the screens, finds rows
 * and takes the store away or gives it back. Either a closed store or a failing server path makes
 * the load fail.
 */
package com.landevel.taotao;

import static com.landevel.taotao.PromoScreens.row;
import static com.landevel.taotao.PromoScreens.text;
import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLimitActivityTest {

    @Test
    public void timeLimitListShowsOffersAndOpensDetailAtTheOfferPrice() {
        TimeLimitActivity screen = PromoScreens.openFromHome(R.id.timeLimit, TimeLimitActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        View row = row(list, 1);
        assertEquals("鲜鸡蛋30枚", text(row, R.id.name));
        assertEquals("￥18.8", text(row, R.id.price));
        row.performClick();
        CommodityDetailActivity detail = GoodsScreens.next(screen, CommodityDetailActivity.class);
        // The detail loads asynchronously; the list shows 18.8 but the detail gives the offer
        // price with two decimals, 18.80, and strikes through the shop price 25.00.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.price).equals("￥18.80"));
        TextView shopPrice = (TextView) detail.findViewById(R.id.shopPrice);
        assertEquals("25.00", shopPrice.getText().toString());
        assertTrue(shopPrice.isShown() && (shopPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(detail.findViewById(R.id.timeLimitDesc).isShown());
    }

    @Test
    public void failedLoadShowsRetryThatReloads() {
        MainActivity main = PromoScreens.home();
        // The store returned here is handed back to reopen after the error shows, so the retry
        // click must load the list again.
        JsonObject store = PromoScreens.closeStore();
        TimeLimitActivity screen = PromoScreens.open(main, main.findViewById(R.id.timeLimit), TimeLimitActivity.class);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        PromoScreens.reopen(store);
        error.performClick();
        assertEquals("海南香蕉", text(row((RecyclerView) screen.findViewById(R.id.recyclerView), 0), R.id.name));
    }

    @Test
    public void anErrorStatusShowsRetry() {
        // A failing flash-sale path, rather than a closed store, shows that an error answer also
        // leads to the retry view.
        TestServer.get().failing.add("/shop/promotion/flashSale.page");
        TimeLimitActivity screen = PromoScreens.openFromHome(R.id.timeLimit, TimeLimitActivity.class);
        PromoScreens.waitVisible(screen.findViewById(R.id.stateError));
    }
}
