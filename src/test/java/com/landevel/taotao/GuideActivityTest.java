/*
 * Checks first and later launches of the app through its launcher intent: a first run shows the
 * three-page guide, whose last page opens the main screen, and a later run goes straight to the
 * main screen.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Resolves the launcher activity from the package manager and builds that class with the
     * launch intent, so the test follows the manifest instead of naming GuideActivity.
     */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensMainLaterRunsOpenMain() throws Exception {
        GuideActivity guide = (GuideActivity) launch();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        TextView last = (TextView) guide.pages.get(2);
        assertEquals(guide.getString(R.string.home_guide3), last.getText().toString());
        last.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes after starting main, so it does not stay behind it.
        assertTrue(guide.isFinishing());

        // The second launch in the same test sees that the guide has already run, so the launcher
        // activity finishes at once and starts main.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
