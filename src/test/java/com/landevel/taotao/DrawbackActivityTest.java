/*
 * Exercises the refund screen of a delivered order against the test server by driving its real
 * views and dialogs, then checks both what the screen shows and what the server stored. Each test
 * opens the order list, follows a row's refund button into the screen and works from there. Photos
 * arrive as the phone would send them: the camera path writes bytes into the file the capture
 * intent names, and the gallery path returns a media entry that the Media provider resolves to a
 * temporary file. Tests that add photos first mark external storage mounted and register Media
 * under the media store authority.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.MyOrderActivityTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawbackActivityTest {

    /**
     * Set by open(); the order list is kept so that the refund screen's result can be handed back
     * to it at the end.
     */
    MyOrderActivity orders;
    DrawbackActivity refund;

    /** The phone's media store: a scanned file keeps its file address; a gallery entry names its file. */
    public static class Media extends ContentProvider {
        /**
         * Maps the content address of a media entry, as a string, to the path of its file; it is
         * static so pickPhoto can fill it while the provider instance Robolectric creates reads
         * it.
         */
        static final Map<String, String> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Returns one row holding the stored path for the uri, or null for an unknown uri;
            // MatrixCursor.addRow needs one value per column, so this works only when exactly one
            // column is asked for.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{files.get(uri.toString())});
            return cursor;
        }

        /**
         * The remaining members report no type, insert nothing and count zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The refund screen of the delivered order 3, opened from its row. */
    void open() {
        orders = MyOrderActivityTest.open(R.id.shiped);
        refund = MyOrderActivityTest.tapAndFollow(MyOrderActivityTest.page(orders, "申请退款"), "申请退款",
                orders, DrawbackActivity.class);
    }

    /**
     * The reason row opens a dialog, and getLatestDialog finds it because it is the most recently
     * shown one; clicking its row with the given id sets the reason.
     */
    void chooseReason(int row) {
        refund.findViewById(R.id.reasonRel).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    Intent photoDialogRow(int row) {
        refund.findViewById(R.id.addPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Null when the tapped row started no activity, as happens with the camera when there is
        // no storage.
        return shadowOf(refund).getNextStartedActivity();
    }

    /** The camera app writes the picture where the app asked for it. */
    void takePhoto(byte[] picture) throws Exception {
        Intent camera = photoDialogRow(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output uri is a file address, so its path is where the screen expects the picture;
        // the result carries no data because the screen reads that file itself.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), picture);
        shadowOf(refund).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The gallery answers a media entry whose file holds the picture. */
    void pickPhoto(int id, byte[] picture) throws Exception {
        Intent gallery = photoDialogRow(R.id.gallery);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File file = File.createTempFile("gallery", ".jpg");
        Files.write(file.toPath(), picture);
        Uri entry = Uri.parse("content://media/external/images/media/" + id);
        // Registering the entry in Media.files lets the screen's query on the returned uri resolve
        // to the temporary file.
        Media.files.put(entry.toString(), file.getPath());
        shadowOf(refund).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(entry));
    }

    @Test
    public void refundWithReasonTextAndThreePhotosIsSubmitted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        open();
        assertEquals("91.7", ((EditText) refund.findViewById(R.id.number)).getText().toString());
        chooseReason(R.id.reason2);
        assertEquals("收到商品破损", ((TextView) refund.findViewById(R.id.reason)).getText().toString());
        ((EditText) refund.findViewById(R.id.desc)).setText("袋子破了");
        // One camera photo and two gallery photos reach the limit, so a fourth tap on add only
        // shows the three-photo message.
        takePhoto(new byte[]{1, 2, 3});
        pickPhoto(7, new byte[]{4, 5});
        pickPhoto(8, new byte[]{6});
        refund.findViewById(R.id.addPhoto).performClick();
        waitFor(() -> find(refund, "最多上传三张") != null);

        ((EditText) refund.findViewById(R.id.number)).setText("100");
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "退款金额不能超过订单金额") != null);
        assertEquals(4, TestServer.get().find("orders", "orderid", 3).get("orderStatus").getAsInt());
        ((EditText) refund.findViewById(R.id.number)).setText("48");
        refund.findViewById(R.id.button).performClick();
        waitFor(refund::isFinishing);
        JsonObject order = TestServer.get().find("orders", "orderid", 3);
        assertEquals(7, order.get("orderStatus").getAsInt());
        JsonObject asked = order.getAsJsonObject("refund");
        assertEquals("收到商品破损", asked.get("reason").getAsString());
        assertEquals("袋子破了", asked.get("desc").getAsString());
        // picPath joins the uploaded names with commas in the order they were taken, so index 1 is
        // the first gallery pick and its stored file holds the bytes 4, 5.
        String[] pictures = asked.get("picPath").getAsString().split(",");
        assertEquals(3, pictures.length);
        try (InputStream in = new URL(TestServer.get().getAddress() + "smallMouthManage/" + pictures[1]).openStream()) {
            assertArrayEquals(new byte[]{4, 5}, in.readAllBytes());
        }

        // Feeds the refund screen's result to the order list as the system would after it
        // finishes; the list then shows the success message.
        shadowOf(orders).receiveResult(refund.getIntent(), shadowOf(refund).getResultCode(),
                shadowOf(refund).getResultIntent());
        waitFor(() -> find(orders, "申请提交成功") != null);
    }

    @Test
    public void failingSubmitOrUploadSaysSoAndStays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        open();
        chooseReason(R.id.reason0);
        ((EditText) refund.findViewById(R.id.desc)).setText("袋子破了");
        // With no photos only the refund call is made, so its failure gives the server-error
        // message.
        TestServer.get().failing.add("/shop/order/refund.page");
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "服务器返回错误") != null);
        takePhoto(new byte[]{1});
        // Once a photo is added the upload runs, and its failure gives the connection message;
        // afterwards the progress dialog is hidden, the screen stays open and the order is still
        // in status 4.
        TestServer.get().failing.add("/shopManage/interfaceFileUpload.htm");
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "服务器连接失败") != null);
        assertFalse(refund.progressDialog.isShowing());
        assertFalse(refund.isFinishing());
        assertEquals(4, TestServer.get().find("orders", "orderid", 3).get("orderStatus").getAsInt());
    }

    @Test
    public void refundNeedsReasonAndText() {
        // With storage removed, the camera row starts nothing and shows a toast saying there is no
        // SD card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open();
        assertNull(photoDialogRow(R.id.camera));
        assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
        // Checks run in the order reason, description, amount; the amount fails only once it is
        // emptied, because it starts filled.
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "请选择原因") != null);
        chooseReason(R.id.reason0);
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "请输入描述信息") != null);
        ((EditText) refund.findViewById(R.id.number)).setText("");
        refund.findViewById(R.id.button).performClick();
        waitFor(() -> find(refund, "请输入金额") != null);
        assertFalse(refund.isFinishing());
    }
}
