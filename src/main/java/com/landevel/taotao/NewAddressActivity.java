/*
 * Collects a contact name, phone, city, street and an optional map point, checks them, and posts
 * them to the new-address endpoint. When an existing address came in, its id is added to the
 * request. City and map picks come back through onActivityResult under request codes 1 and 2, and
 * fill the same views that save() later reads. Saving shows a non-cancelable progress dialog and
 * hands the reply to AddressSaveCallback. loadAddressList sends a separate request whose reply
 * goes to DefaultAddressCallback.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landevel.bean.AddressBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address, or edits the one given as "address". With "isCreate" (the order screen, when
 * the user has none yet) the saved address is handed back as "address".
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent and false when absent; package-visible, like the other unmarked fields,
     * so same-package classes built with this activity can read it.
     */
    boolean isCreate;
    /**
     * Null means a new address. Non-null switches the title, prefills the fields and adds its id
     * to the save request.
     */
    AddressBean editingAddress;
    ProgressDialog progressDialog;

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView cityText;
    private EditText streetEdit;
    /**
     * Boxed so that null means no map point was picked. Only the map result sets them, not
     * editingAddress, so coordinates are sent only after a map pick in this session.
     */
    private Double lon;
    private Double lat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);

        isCreate = getIntent().getBooleanExtra("isCreate", false);
        editingAddress = getIntent().getParcelableExtra("address");

        // messageView comes from BaseActivity and serves both as the title and as the anchor for
        // every snackbar here.
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText(editingAddress == null ? "新建地址" : "编辑地址");

        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        cityText = (TextView) findViewById(R.id.city);
        streetEdit = (EditText) findViewById(R.id.street);
        findViewById(R.id.city_rel).setOnClickListener(this);
        findViewById(R.id.map).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);

        if (editingAddress != null) {
            nameEdit.setText(editingAddress.getConnectName());
            phoneEdit.setText(editingAddress.getConnectPhone());
            cityText.setText(editingAddress.getCity());
            streetEdit.setText(editingAddress.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_rel:
                // Request code 1 is matched in onActivityResult to take back "city".
                startActivityForResult(new Intent(this, CityListActivity.class), 1);
                break;
            case R.id.map:
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("isFromNew", true);
                // The current city and street text go along as extras, with isFromNew true;
                // request code 2 is matched in onActivityResult.
                intent.putExtra("city", cityText.getText().toString());
                intent.putExtra("street", streetEdit.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result Intent leaves every field unchanged.
        if (data == null) {
            return;
        }
        // A missing "city" extra keeps the city already shown.
        if (requestCode == 1 && data.getStringExtra("city") != null) {
            cityText.setText(data.getStringExtra("city"));
        } else if (requestCode == 2 && !TextUtils.isEmpty(data.getStringExtra("street"))) {
            // MapActivity answers RESULT_CANCELED with the picked place in the data.
            lon = data.getDoubleExtra("lon", 0);
            // Missing coordinate extras become 0.0, not null, so they will still be sent.
            lat = data.getDoubleExtra("lat", 0);
            // The map result replaces both city and street, overriding any city taken from the
            // list.
            cityText.setText(data.getStringExtra("city"));
            streetEdit.setText(data.getStringExtra("street"));
        }
    }

    private void save() {
        // Name, phone and street are trimmed. City is not, since it only comes from a prefill or a
        // picker result.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String city = cityText.getText().toString();
        String street = streetEdit.getText().toString().trim();
        // Checks run in the order name, phone, city, street, network. The first failure shows its
        // snackbar and returns, so an empty name with a bad phone reports only the name.
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showSnackbar(this, messageView, "请输入联系人");
            return;
        }
        if (!CommonUtils.isValidPhone(phone)) {
            CommonUtils.showSnackbar(this, messageView, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            CommonUtils.showSnackbar(this, messageView, "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(street)) {
            CommonUtils.showSnackbar(this, messageView, "请输入详细地址");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }

        // Built on the first save and reused by later ones. Non-cancelable, so a back press cannot
        // dismiss it while the request is pending.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        // Appending "" turns the user id into the string the map needs.
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        if (editingAddress != null) {
            // The id is sent only when editing; a new address goes without one.
            params.put("id", editingAddress.getId() + "");
        }
        params.put("connectName", name);
        params.put("connectPhone", phone);
        params.put("city", city);
        params.put("address", street);
        // lat is checked through lon because onActivityResult always sets the two together.
        if (lon != null) {
            params.put("lon", lon + "");
            params.put("lat", lat + "");
        }
        RestClient.api().newAddress(params).enqueue(new AddressSaveCallback(this));
    }

    /**
     * Asks for the current user's address list using only userId; the reply goes to
     * DefaultAddressCallback built with this activity.
     */
    void loadAddressList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getAddressList(params).enqueue(new DefaultAddressCallback(this));
    }
}
