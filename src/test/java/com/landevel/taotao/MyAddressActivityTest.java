/*
 * Tests the address list and the NewAddressActivity form against TestServer's addresses table. The
 * cases cover adding an address with its city picked from CityListActivity and its street from a
 * map tap, editing a row in place, moving the default and deleting it, refusing an incomplete
 * form, and failing requests. Results between screens are handed back with AccountTab's result.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.AccountTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * Inserts one address per name for userId 1, marking as default the rows whose name equals the
     * first name. It then signs in, opens the list from the account tab, and returns once the
     * progress dialog has closed. With no names, the table is left as it was.
     */
    private static MyAddressActivity list(String... names) {
        for (String name : names) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", 1);
            row.addProperty("connectName", name);
            row.addProperty("connectPhone", "13900000000");
            row.addProperty("city", "杭州");
            row.addProperty("address", name + "路1号");
            row.addProperty("isDefault", name.equals(names[0]) ? 1 : 0);
            TestServer.get().insert("addresses", row);
        }
        TestServer.signIn();
        MyAddressActivity list = click(open(null), R.id.my_address);
        waitFor(() -> !list.progressDialog.isShowing());
        return list;
    }

    /**
     * Measures and lays out the RecyclerView at 1000 by 2000 on every call, because the layout
     * manager only holds views for laid-out positions. A position that is not laid out gives null
     * here, and findViewById on it throws.
     */
    private static View row(MyAddressActivity list, int position, int id) {
        RecyclerView view = (RecyclerView) list.findViewById(R.id.recyclerView);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return view.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private static String rowText(MyAddressActivity list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void newAddressTakesCityFromListAndStreetFromMap() {
        MyAddressActivity list = list();
        NewAddressActivity edit = click(list, R.id.add);
        type(edit, R.id.name, "张三", R.id.phone, "13900000000");

        CityListActivity cities = click(edit, R.id.city_rel);
        int position = 0;
        while (!cities.cityAdapter.getCity(position).getName().equals("杭州")) {
            position++;
        }
        cities.listView.performItemClick(null, position, position);
        result(edit, cities);
        assertEquals("杭州", text(edit, R.id.city));

        MapActivity map = click(edit, R.id.map);
        long now = SystemClock.uptimeMillis();
        // A 400 by 400 layout puts the ACTION_UP at 200, 200 at the map's centre.
        map.mapView.layout(0, 0, 400, 400);
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 200, 0));
        waitFor(() -> !map.progressDialog.isShowing());
        map.onBackPressed();
        result(edit, map);
        // The map's result overwrites the city picked from the list, so the field now reads 杭州市
        // and the street holds the tapped place.
        assertEquals("杭州市", text(edit, R.id.city));
        assertEquals("西湖区文三路100号", text(edit, R.id.street));

        tap(edit, R.id.save);
        waitFor(edit::isFinishing);
        result(list, edit);
        waitFor(() -> list.addresses.size() == 1);
        assertEquals("张三", rowText(list, 0, R.id.name));
        JsonObject saved = TestServer.get().find("addresses", "userId", 1);
        assertEquals("西湖区文三路100号", saved.get("address").getAsString());
        // Nothing on the form set a default, yet the single saved address must carry isDefault 1.
        assertEquals(1, saved.get("isDefault").getAsInt());
    }

    @Test
    public void tappedRowIsEditedInPlace() {
        MyAddressActivity list = list("甲");
        row(list, 0, R.id.address_item).performClick();
        // The row's dialog has two buttons. Left starts the edit form as a plain activity, which
        // start then builds.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        NewAddressActivity edit = start(shadowOf(list).getNextStartedActivity());
        assertEquals("甲路1号", text(edit, R.id.street));
        type(edit, R.id.street, "甲路2号");
        tap(edit, R.id.save);
        waitFor(edit::isFinishing);
        result(list, edit);
        waitFor(() -> rowText(list, 0, R.id.address).equals("甲路2号"));
        assertEquals(1, TestServer.get().table("addresses").size());
    }

    @Test
    public void chosenDefaultWhenDeletedPassesToTheNextAddress() {
        MyAddressActivity list = list("甲", "乙");
        // Choosing right in the second row's dialog makes 乙 the default on the server and puts the
        // selected icon on its row.
        row(list, 1, R.id.address_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        waitFor(() -> !list.progressDialog.isShowing());
        assertEquals(1, TestServer.get().find("addresses", "connectName", "乙").get("isDefault").getAsInt());
        assertEquals(R.mipmap.ic_shopcart_select, shadowOf(((ImageView) row(list, 1, R.id.icon)).getDrawable()).getCreatedFromResId());

        // Deleting the default 乙 leaves 甲 as the only row. 甲 must then be the default both on the
        // server and in its icon.
        row(list, 1, R.id.delete).performClick();
        waitFor(() -> list.addresses.size() == 1);
        assertEquals("甲", rowText(list, 0, R.id.name));
        assertEquals(1, TestServer.get().find("addresses", "connectName", "甲").get("isDefault").getAsInt());
        assertEquals(R.mipmap.ic_shopcart_select, shadowOf(((ImageView) row(list, 0, R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void incompleteAddressAndFailedDeleteAreRefused() {
        MyAddressActivity list = list("甲");
        NewAddressActivity edit = click(list, R.id.add);
        // Step i types steps[i][0] into fields[i] and expects snackbar steps[i][1]. Each step
        // fills what the previous one asked for, so the check moves from name to phone to city to
        // street.
        String[][] steps = {{"", "请输入联系人"}, {"李四", "请输入正确的手机号"},
                {"13900000000", "请选择城市"}, {"杭州", "请输入详细地址"}};
        int[] fields = {R.id.name, R.id.name, R.id.phone, R.id.city};
        for (int i = 0; i < steps.length; i++) {
            type(edit, fields[i], steps[i][0]);
            tap(edit, R.id.save);
            snackbar(edit, steps[i][1]);
        }
        // The address is removed on the server only, so the list still shows it while the delete
        // request fails and the row stays.
        TestServer.get().table("addresses").remove(0);
        row(list, 0, R.id.delete).performClick();
        snackbar(list, "删除地址失败");
        assertEquals(1, list.addresses.size());
    }

    @Test
    public void serverErrorsOnSaveShowTheErrorAndKeepTheForm() {
        TestServer.signIn();
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, new Intent().putExtra("isCreate", true)).setup().get();
        type(edit, R.id.name, "张三", R.id.phone, "13900000000", R.id.city, "杭州", R.id.street, "文三路1号");
        // Paths added to failing are the requests made to fail. First the add fails and nothing is
        // stored. Then only the list reload fails, so the address is stored but the form stays
        // open.
        TestServer.get().failing.add("/shop/address/addAddress.page");
        tap(edit, R.id.save);
        snackbar(edit, "服务器连接失败");
        assertFalse(edit.progressDialog.isShowing());
        assertEquals(0, TestServer.get().table("addresses").size());
        TestServer.get().failing.add("/shop/address/address.page");
        TestServer.get().failing.remove("/shop/address/addAddress.page");
        tap(edit, R.id.save);
        waitFor(() -> !edit.progressDialog.isShowing());
        assertEquals(1, TestServer.get().table("addresses").size());
        assertFalse(edit.isFinishing());
    }
}
