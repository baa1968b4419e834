/*
 * Edits the signed-in user's profile. onCreate asks the server for the user's info, which
 * MyDataCallback handles. Dialogs set the gender, the birthday and the avatar source, and save()
 * copies the views into the current UserBean and posts them. An avatar comes from the gallery
 * (request 1) or the camera (request 2); it is read fully into memory and uploaded.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.landevel.bean.UserBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.GenderDialog;
import com.landevel.view.dialog.NoStopDatePickerDialog;
import com.landevel.view.dialog.PhotoDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's profile: avatar, nickname, gender and birthday can be changed and saved.
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener {

    SimpleDraweeView avatarView;
    EditText nicknameText;
    TextView genderText;
    TextView birthdayText;
    TextView phoneText;

    /**
     * Sent as userImg by save(), where null becomes an empty string.
     */
    String userImage;
    UserBean userBean;
    ProgressDialog progressDialog;

    /**
     * Start values for the date picker, which also keep the last parsed birthday. Month is 0-based
     * as the platform picker expects, so 0 is January.
     */
    int year = 1990, month = 0, day = 1;

    /**
     * Target file of the camera capture. onActivityResult uploads it on request 2 if the file
     * exists.
     */
    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("个人资料");

        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        nicknameText = (EditText) findViewById(R.id.nickName);
        genderText = (TextView) findViewById(R.id.gender);
        birthdayText = (TextView) findViewById(R.id.birthday);
        phoneText = (TextView) findViewById(R.id.phone);

        findViewById(R.id.avatar_rel).setOnClickListener(this);
        findViewById(R.id.gender_rel).setOnClickListener(this);
        findViewById(R.id.birthday_rel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        // The profile is fetched with no network check and no progress dialog.
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getUserInfo(params).enqueue(new MyDataCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_rel:
                PhotoDialog photoDialog = new PhotoDialog(this, new PhotoPickListener(this));
                photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photoDialog.show();
                break;
            case R.id.gender_rel:
                GenderDialog genderDialog = new GenderDialog(this, new GenderPickListener(this));
                genderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                genderDialog.show();
                break;
            case R.id.birthday_rel:
                // The birthday text is split on "-". "1995-07-20" gives 3 parts, so year 1995,
                // month 6 and day 20. Any other shape keeps the previous values, which start as
                // 1990, 0 and 1.
                String[] date = birthdayText.getText().toString().trim().split("-");
                if (date.length == 3) {
                    year = Integer.parseInt(date[0]);
                    month = Integer.parseInt(date[1]) - 1;
                    day = Integer.parseInt(date[2]);
                }
                new NoStopDatePickerDialog(this, new BirthdayPickedListener(this), year, month, day).show();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    void pickFromGallery() {
        Intent intent;
        // Below API 19 the generic content picker is used, and from 19 on ACTION_PICK on the media
        // store images. Both return the image URI in data, which is read under request code 1.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 1);
    }

    void pickFromCamera() {
        // Without external storage there is nowhere to write the photo, so the camera is not
        // started.
        if (!CommonUtils.isSdCardMounted()) {
            Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is the current time in milliseconds, so each shot gets a new file in a taotao
        // folder on external storage. mkdirs creates the folder if it is missing.
        photoFile = new File(CommonUtils.getSdCardPath() + "/taotao/", System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write the full image to photoFile rather than return it in
        // data. That is why request 2 checks the file and not the intent.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code decides where the image comes from. With no data or no file, nothing is
        // uploaded.
        if (requestCode == 1 && data != null && data.getData() != null) {
            uploadAvatar(data.getData());
        } else if (requestCode == 2 && photoFile != null && photoFile.exists()) {
            uploadAvatar(Uri.fromFile(photoFile));
        }
    }

    /**
     * Reads the whole image through the content resolver, which opens file and content URIs alike,
     * 8 KB at a time into memory. A read error is printed and nothing is sent.
     */
    private void uploadAvatar(Uri uri) {
        byte[] bytes;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", CommonUtils.getCurrentUser().getLoginName());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), bytes);
        RestClient.apiUpload().uploadPic(map, requestBody).enqueue(new AvatarUploadCallback(this));
    }

    /**
     * Copies the form into the current UserBean and sends those values. SaveDataCallback handles
     * the response.
     */
    private void save() {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        String gender = genderText.getText().toString();
        userBean = CommonUtils.getCurrentUser();
        userBean.setNickName(nicknameText.getText().toString());
        // Gender code: "男" gives 1, "女" gives 0, and any other text, such as an unset field, gives
        // 2.
        userBean.setGender(gender.equals("男") ? 1 : gender.equals("女") ? 0 : 2);
        userBean.setBirthday(birthdayText.getText().toString().trim());
        userBean.setUserImg(userImage);

        // Built on the first save and reused after that. It cannot be cancelled.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId() + "");
        params.put("nickName", userBean.getNickName());
        params.put("gender", userBean.getGender() + "");
        params.put("birthday", userBean.getBirthday());
        params.put("userImg", userBean.getUserImg() == null ? "" : userBean.getUserImg());
        RestClient.api().editUserInfo(params).enqueue(new SaveDataCallback(this));
    }
}
