/*
 * Tests MyDataActivity, the profile screen reached from the account tab, against the users row for
 * userId 1. profile opens it and waits for the load, saved taps save and reads back one stored
 * field, and pickPhoto answers the gallery choice with a photo. The tests cover edits being saved
 * and shown on MainActivity, gender 2 and a set birthday surviving a save, and screens staying
 * open when requests fail.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.AccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.network.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {

    /**
     * Kept so the first test can hand the profile's result back to the MainActivity it was opened
     * from.
     */
    MainActivity main;

    private MyDataActivity profile(String gender) {
        TestServer.signIn();
        main = open(null);
        MyDataActivity data = click(main, R.id.my_data);
        // Loading counts as done once gender shows the expected text and birthday is no longer
        // empty.
        waitFor(() -> text(data, R.id.gender).equals(gender) && !text(data, R.id.birthday).isEmpty());
        return data;
    }

    private static JsonObject user() {
        return TestServer.get().find("users", "userId", 1);
    }

    private static String saved(MyDataActivity data, String field) {
        tap(data, R.id.save);
        waitFor(data::isFinishing);
        return user().get(field).getAsString();
    }

    private static void pickPhoto(MyDataActivity data) {
        tap(data, R.id.avatar_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        // The gallery pick is answered with a content URI whose stream holds the bytes of "photo".
        // The upload can then be checked by fetching the stored file.
        Uri photo = Uri.parse("content://media/7");
        shadowOf(data.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("photo".getBytes()));
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void changedProfileIsSavedAndShownOnTheAccountTab() throws Exception {
        MyDataActivity data = profile("男");
        assertEquals("淘淘用户", text(data, R.id.nickName));
        pickPhoto(data);
        waitFor(() -> data.userImage.startsWith("upload/"));

        type(data, R.id.nickName, "小淘");
        tap(data, R.id.gender_rel);
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        tap(data, R.id.birthday_rel);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May and the label reads 1995-5-6.
        picker.updateDate(1995, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(data, R.id.birthday).startsWith("1995-5-6"));

        assertEquals("小淘", saved(data, "nickName"));
        assertEquals(0, user().get("gender").getAsInt());
        assertEquals("1995-5-6", user().get("birthday").getAsString());
        // The stored userImg names a file under the picture host's smallMouthManage path, and
        // fetching it must return the uploaded bytes.
        assertEquals("photo", fetch(RestClient.picHost + "smallMouthManage/" + user().get("userImg").getAsString()));
        result(main, data);
        assertEquals("小淘", text(main, R.id.nickName));
    }

    @Test
    public void secretGenderAndBirthdayStayWhenSaved() {
        // Set before the screen opens, so it loads gender 2, shown as 保密, and this birthday.
        user().addProperty("gender", 2);
        user().addProperty("birthday", "1988-12-31");
        MyDataActivity data = profile("保密");
        tap(data, R.id.birthday_rel);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1988, picker.getDatePicker().getYear());
        // Month 11 is December, the 12 in 1988-12-31 counted from 0.
        assertEquals(11, picker.getDatePicker().getMonth());
        picker.dismiss();

        assertEquals("2", saved(data, "gender"));
        assertEquals("1988-12-31", user().get("birthday").getAsString());
    }

    @Test
    public void serverErrorsShowAnErrorAndKeepTheScreen() {
        // All three requests fail together. Loading shows a connection error, and saving shows a
        // server error with the progress dialog closed. Uploading shows a connection error and
        // leaves userImage null.
        Collections.addAll(TestServer.get().failing, "/shop/user/userinfo.page", "/shop/user/editInfo.page", "/shopManage/interfaceFileUpload.htm");
        TestServer.signIn();
        MyDataActivity data = click(open(null), R.id.my_data);
        snackbar(data, "服务器连接失败");
        tap(data, R.id.save);
        snackbar(data, "服务器返回错误");
        assertFalse(data.progressDialog.isShowing());
        pickPhoto(data);
        snackbar(data, "服务器连接失败");
        assertNull(data.userImage);
        assertFalse(data.isFinishing());
    }
}
