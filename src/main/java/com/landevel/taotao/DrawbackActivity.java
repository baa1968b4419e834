/*
 * Collects a refund request for one order and sends it to the server, optionally with up to three
 * photos. onCreate reads the order id and price from the intent, and the price pre-fills the
 * amount field. Photos come from the gallery (request code 1) or the camera (request code 2), and
 * are kept as file URIs in photoUris, which the three-column grid adapter displays. On submit,
 * checkInput must pass first. With photos, uploadPics reads and sends them and resets picPath,
 * which addUrl builds into a comma-separated list that submit sends; without photos, submit runs
 * directly.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landevel.adapter.AddPhotoAdapter;
import com.landevel.network.ReceiveData;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.PhotoDialog;
import com.landevel.view.dialog.ReasonDialog;
import com.landevel.view.recyclerview.GridSpacingDecoration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public class DrawbackActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    /**
     * Read from the "pos" extra, 0 when the extra is absent.
     */
    int pos;
    /**
     * Sent as "orderId" by submit; 0 when the extra is absent.
     */
    private int orderId;
    private String price;

    /**
     * Created lazily by whichever of submit or uploadPics runs first, then reused. It is
     * non-cancelable, so the back key cannot dismiss it while a request is running.
     */
    ProgressDialog progressDialog;

    private TextView submitButton;
    private RecyclerView recyclerView;
    private RelativeLayout reasonRel, addPhotoRel;
    private EditText amountEdit, descEdit;
    private TextView numberText, descText;
    /**
     * checkInput requires this text to be non-empty, and submit sends it as "reason".
     */
    TextView reasonText;

    // 拍照或选图
    private File photoFile;
    /**
     * The adapter holds this same list instance, so entries added in onActivityResult appear after
     * notifyDataSetChanged. The addPhoto click caps it at three entries.
     */
    private ArrayList<Uri> photoUris;
    private AddPhotoAdapter photoAdapter;

    /**
     * Comma-separated picture URLs sent by submit. An empty string means none, and addUrl checks
     * length 0 to avoid a leading comma.
     */
    String picPath = "";

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawback);

        intent = getIntent();
        pos = intent.getIntExtra("pos", 0);
        orderId = intent.getIntExtra("orderId", 0);
        price = intent.getStringExtra("price");

        initViews();

    }



    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("申请退款");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        reasonRel = (RelativeLayout) findViewById(R.id.reasonRel);
        reasonRel.setOnClickListener(this);
        addPhotoRel = (RelativeLayout) findViewById(R.id.addPhoto);
        addPhotoRel.setOnClickListener(this);

        reasonText = (TextView) findViewById(R.id.reason);
        numberText = (TextView) findViewById(R.id.numberText);
        descText = (TextView) findViewById(R.id.descText);

        amountEdit = (EditText) findViewById(R.id.number);
        // Pre-fills the refund amount with the price passed in, which the user may still edit.
        amountEdit.setText(price);

        descEdit = (EditText) findViewById(R.id.desc);

        submitButton = (TextView) findViewById(R.id.button);
        submitButton.setOnClickListener(this);


        photoUris = new ArrayList<>();
        // The adapter receives the list itself, not a copy, so later additions only need a notify
        // call.
        photoAdapter = new AddPhotoAdapter(photoUris, new DrawbackItemListener(this));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The first argument, 3, matches the column count of the grid layout manager above.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 16, false));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                if (checkInput()) {
                    // With photos, the upload runs first. Without photos, the form goes out at
                    // once with picPath as it stands.
                    if (photoUris.size() > 0) {
                        uploadPics();
                    } else {
                        submit();
                    }

                }


                break;
            case R.id.addPhoto:
                // Three is the cap because uploadPics only has branches for one, two or three
                // photos.
                if (photoUris.size() == 3) {
                    CommonUtils.showSnackbar(getApplicationContext(), messageView, "最多上传三张");
                    return;
                }

                PhotoDialog photoDialog = new PhotoDialog(this, new DrawbackDialogListener(this));
                photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photoDialog.show();
                break;


            case R.id.reasonRel:
                ReasonDialog reasonDialog = new ReasonDialog(this, new DrawbackReasonListener(this));
                reasonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reasonDialog.show();
                break;


        }
    }

    public void openGallery() {
        Intent intent = null;
        // Before KitKat, any image content is requested. From KitKat on, the pick comes straight
        // from MediaStore images, whose URIs getImagePath can resolve through the DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // Request code 1 is what onActivityResult treats as a gallery result.
        startActivityForResult(intent, 1);
    }

    final void takePhoto() {
        if (!CommonUtils.isSdCardMounted()) {
            Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_SHORT).show();
            return;
        }

        // A millisecond timestamp names the file, e.g. 1500000000000.jpg, inside a taotao folder
        // on the SD card. mkdirs on the next line creates that folder if it is missing.
        photoFile = new File(CommonUtils.getSdCardPath() + "/taotao/", System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();//创建
        // With EXTRA_OUTPUT, the camera writes into photoFile instead of returning image data.
        // This is why onActivityResult checks whether the file exists rather than reading the
        // result intent.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)), 2);

    }


    /**
     * 根据uri获取图片的真实地址
     */
    private String getImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries only the DATA column, which holds the file path, and returns it from the first
        // row.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of a result intent is checked, so the gallery branch runs whenever one
        // comes back with code 1.
        if (requestCode == 1 && data != null) {
            // 返回的图片地址
            Uri uri = Uri.parse("file://" + getImagePath(data.getData()));
            photoUris.add(uri);
            photoAdapter.notifyDataSetChanged();
        }else if (requestCode == 2 && photoFile != null && photoFile.exists()) {
            // 拍摄的图片文件
            Uri uri = Uri.parse("file://" + photoFile);
            photoUris.add(uri);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the refund form. It is package-private and final, so other classes in this package can
     * call it.
     */
    final void submit() {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);

        }

        progressDialog.show();

        HashMap<String, String> map = new HashMap<>();
        // Numeric values are turned into strings by concatenation with "", because the request map
        // holds only strings.
        map.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        map.put("orderId", "" + orderId);
        map.put("amount", amountEdit.getText().toString());
        map.put("desc", descEdit.getText().toString());
        map.put("reason", reasonText.getText().toString());
        // Empty when no picture URL has been added.
        map.put("picPath", picPath);

        // The response is handled asynchronously by DrawbackSubmitCallback, which is given this
        // activity.
        RestClient.api().drawbackOrder(map).enqueue(new DrawbackSubmitCallback(this));
    }

    final void addUrl(String url) {
        // Example: starting from "", adding "u1" gives "u1", then adding "u2" gives "u1,u2".
        picPath = picPath.length() == 0 ? url : picPath + "," + url;
    }

    /**
     * Checks the reason, then the amount, then the description. The first empty field shows its
     * snackbar and stops the check. The amount is only checked for emptiness, not for its format.
     */
    private Boolean checkInput() {
        if (TextUtils.isEmpty(reasonText.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请选择原因");
            return false;
        }
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入金额");
            return false;
        }

        if (TextUtils.isEmpty(descEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入描述信息");
            return false;
        }

        return true;
    }


    /**
     * Reads every photo fully into memory and sends one, two or three bodies through the API
     * method that matches the count, all with the login name as "username".
     */
    private void uploadPics() {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);

        }

        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("username", CommonUtils.getCurrentUser().getLoginName());

        // Stays null if reading throws, or if the list size is outside 1 to 3.
        Call<ReceiveData.uploadPicResponse> call = null;

        try {
            if (photoUris.size() == 1) {
                // readStream closes each input stream after copying it.
                byte[] bytes1 = readStream(getContentResolver().openInputStream(photoUris.get(0)));
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), bytes1);
                call = RestClient.apiUpload().uploadPic(map, requestBody1);
            } else if (photoUris.size() == 2) {
                byte[] bytes1 = readStream(getContentResolver().openInputStream(photoUris.get(0)));
                byte[] bytes2 = readStream(getContentResolver().openInputStream(photoUris.get(1)));

                RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), bytes1);
                RequestBody requestBody2 = RequestBody.create(MediaType.parse("image/*"), bytes2);

                call = RestClient.apiUpload().uploadPic2(map, requestBody1, requestBody2);
            } else if (photoUris.size() == 3) {
                byte[] bytes1 = readStream(getContentResolver().openInputStream(photoUris.get(0)));
                byte[] bytes2 = readStream(getContentResolver().openInputStream(photoUris.get(1)));
                byte[] bytes3 = readStream(getContentResolver().openInputStream(photoUris.get(2)));

                RequestBody requestBody1 = RequestBody.create(MediaType.parse("image/*"), bytes1);
                RequestBody requestBody2 = RequestBody.create(MediaType.parse("image/*"), bytes2);
                RequestBody requestBody3 = RequestBody.create(MediaType.parse("image/*"), bytes3);

                call = RestClient.apiUpload().uploadPic3(map, requestBody1, requestBody2, requestBody3);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 图片读取失败时不发请求
        if (call == null) {
            // The dialog was shown above and is non-cancelable, so it must be dismissed here or it
            // would stay on screen.
            progressDialog.dismiss();
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "图片读取失败");
            return;
        }

        // Clearing picPath only once a call exists means URLs from an earlier attempt do not leak
        // into this attempt's list.
        picPath = "";
        // UploadPicCallback is given this activity and handles the result asynchronously.
        call.enqueue(new UploadPicCallback(this));

    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it. For example, a
     * 2500-byte file takes reads of 1024, 1024 and 452 bytes.
     */
    public byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while( (len = is.read(buffer)) != -1){
            outStream.write(buffer, 0, len);
        }
        is.close();
        return outStream.toByteArray();
    }

}
