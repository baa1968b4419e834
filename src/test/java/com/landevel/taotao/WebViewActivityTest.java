/*
 * Follows the coupon-rule link from the account tab through MyCouponActivity to WebViewActivity,
 * checking the page title and that the URL loaded into the WebView serves the rule text.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void couponRuleLinkOpensTheRulePage() throws Exception {
        TestServer.signIn();
        MainActivity main = PromoScreens.home();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The coupon entry only exists once the selected tab has loaded, hence the wait.
        waitFor(() -> main.findViewById(R.id.my_coupon) != null);
        MyCouponActivity coupons = PromoScreens.open(main, main.findViewById(R.id.my_coupon), MyCouponActivity.class);
        WebViewActivity page = PromoScreens.open(coupons, coupons.findViewById(R.id.rule), WebViewActivity.class);
        assertEquals("使用规则", ((TextView) page.findViewById(R.id.titleName)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one string.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("优惠券规则"));
        }
    }
}
