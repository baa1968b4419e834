/*
 * Checks that the home screen's express entry opens the tracking screen, which is titled for
 * express lookup and whose web view loads a fixed tracking page.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.landevel.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressActivityTest {

    @Test
    public void expressEntryOpensTheTrackingPage() throws Exception {
        MainActivity main = HomeFragmentTest.startHome();
        HomeFragmentTest.home(main).findViewById(R.id.home_express).performClick();
        // The screen is built from the intent the home screen sent, so it starts as it would in
        // the app.
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("快递查询", HomeFragmentTest.text(express.getWindow().getDecorView(), R.id.titleName));
        WebView page = (WebView) express.findViewById(R.id.webView);
        assertEquals("http://m.kuaidi100.com/index_all.html", shadowOf(page).getLastLoadedUrl());
    }
}
