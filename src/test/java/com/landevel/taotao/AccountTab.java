/*
 * Drives the app's account screens under Robolectric. open builds the main activity and selects
 * the account tab, click and start turn a recorded launch intent into a running activity, and
 * result passes a finished activity's result back to its caller. The other helpers read, type into
 * and tap views by id, wait for a snackbar's text, and read a URL's whole body as one string.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.landevel.TestServer;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The account tab and the screens its clicks open. */
final class AccountTab {

    private AccountTab() {
    }

    /** The main tabs with "我的" chosen. */
    static MainActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is chosen; index 3 is the fourth tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        TestServer.waitFor(() -> main.findViewById(R.id.my_data) != null);
        return main;
    }

    /** Clicks and starts the screen the click asked for. */
    static <T extends Activity> T click(Activity from, int id) {
        tap(from, id);
        // The click must have launched an activity, since start reads the component of the intent
        // it recorded.
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class is looked up from the intent's component name, so T only decides the cast;
            // a class that cannot be found becomes an AssertionError that fails the test.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a finished screen's result to its caller. */
    static void result(Activity to, Activity done) {
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Waits for the latest snackbar to show the text. */
    static void snackbar(Activity activity, String text) {
        try {
            // If the wait ends in an AssertionError, the assert repeats the check so the failure
            // reports the expected text against the one shown.
            TestServer.waitFor(() -> text.equals(TestServer.snackbar(activity)));
        } catch (AssertionError e) {
            assertEquals(text, TestServer.snackbar(activity));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** id, text, id, text... */
    static void type(Activity activity, Object... fields) {
        // Arguments alternate an Integer view id and a String text, so the array needs an even
        // length.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
