/*
 * Tests the map screen, where tap sends one touch near the centre of the map view. In the first
 * test the tap opens a store card whose navigation button starts BNDemoGuideActivity. In the
 * second the screen is started for a result from NewAddressActivity, and after the tap and Back
 * the form shows the tapped place. The third takes the screen through its whole lifecycle before
 * the looper runs, then checks that lon stayed 0 and that a fresh MapPopup has a navigation view.
 */
package com.landevel.taotao;

import static com.landevel.fragment.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landevel.TestServer;
import com.landevel.view.map.MapPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Sends one ACTION_UP at the map view's centre shifted by dx and dy. It then idles the main
     * looper so work posted by the touch has run before the test looks.
     */
    static void tap(MapActivity map, float dx, float dy) {
        View view = map.findViewById(R.id.mapView);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                view.getWidth() / 2f + dx, view.getHeight() / 2f + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeMarkerOpensItsCardWhoseNavigationOpensTheGuide() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The intent comes from NearStoreActivityTest.mapOf(2). A tap at the exact centre must
        // land on the store marker.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, NearStoreActivityTest.mapOf(2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(map, 0, 0);
        // The card is taken to be the application's newest PopupWindow, so it has to be the one
        // this tap opened.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertEquals("淘淘超市(滨江店)", text(card.getContentView(), R.id.name));

        card.getContentView().findViewById(R.id.navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = shadowOf(map).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        BNDemoGuideActivity navigation = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
        navigation.onBackPressed();
        assertTrue(navigation.isFinishing());
    }

    @Test
    public void addressPickReturnsTheTappedPlaceToTheNewAddress() {
        TestServer.signIn();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.city)).setText("杭州市");
        ((EditText) form.findViewById(R.id.street)).setText("文三路");
        form.findViewById(R.id.map).performClick();
        // The form's map button starts MapActivity for a result. That intent builds the map, and
        // the map's result code and intent are then handed back to the form by hand.
        ShadowActivity.IntentForResult sent = shadowOf(form).getNextStartedActivityForResult();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, sent.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(map, 0, 0);
        map.onBackPressed();
        shadowOf(form).receiveResult(sent.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("杭州市", text(form.getWindow().getDecorView(), R.id.city));
        assertEquals("西湖区文三路100号", text(form.getWindow().getDecorView(), R.id.street));
    }

    @Test
    public void mapLeftBeforeTheFirstFixHearsNoMoreOfItAndItsPopupHasContent() {
        // Create through destroy all run before any idle. Anything posted during that span must
        // leave lon at 0.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).create().start().resume().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.0, map.lon, 0);
        assertTrue(new MapPopup(RuntimeEnvironment.getApplication()).getContentView().findViewById(R.id.navigation) != null);
    }
}
