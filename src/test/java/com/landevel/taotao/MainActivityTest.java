/*
 * Checks the main screen's tab bar. It must have four tabs titled in this order, with the first
 * selected at start. A "goMain" broadcast with pos 2 must switch to the third tab, and Back must
 * move the task back without finishing the activity.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.landevel.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsGoMainSelectsATabBackMovesTheTaskBack() throws Exception {
        MainActivity main = HomeFragmentTest.startMain();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        String[] titles = {"首页", "分类", "购物车", "我的"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], HomeFragmentTest.text(tabs.getTabAt(i).getCustomView(), R.id.textView));
        }
        assertEquals(0, tabs.getSelectedTabPosition());
        main.sendBroadcast(new Intent("goMain").putExtra("pos", 2));
        // The broadcast is handled on the main looper, so the looper is idled before the selected
        // tab can change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getSelectedTabPosition());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
