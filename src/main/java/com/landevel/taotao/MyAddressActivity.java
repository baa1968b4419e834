/*
 * Holds the address list, its adapter and one shared ProgressDialog, and sends the list,
 * set-default and delete requests. Their callbacks update that state and dismiss the dialog.
 * pendingPosition carries the chosen row from a swipe or dialog to the callback that acts on it,
 * and a newer action overwrites it.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landevel.adapter.AddressAdapter;
import com.landevel.bean.AddressBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's addresses. Swipe a row to delete it; tap a row to edit it or make it the default,
 * which the server lists first.
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    ArrayList<AddressBean> addresses = new ArrayList<>();
    AddressAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Row index of the last swipe-delete or row tap. editAddress, setDefaultAddress and the
     * callbacks read it, so it has to still index addresses when they run.
     */
    int pendingPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("收货地址");
        findViewById(R.id.add).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, addresses, new MyAddressActionListener(this));
        recyclerView.setAdapter(adapter);

        // Built once and reused by every request. It cannot be cancelled, so it stays up until a
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            // Request code 1 is shared with editAddress, so onActivityResult reloads after either
            // an add or an edit.
            startActivityForResult(new Intent(this, NewAddressActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewAddressActivity answers RESULT_CANCELED with "hasNew" in the data.
        if (requestCode == 1 && data != null && data.getBooleanExtra("hasNew", false)) {
            loadAddresses();
        }
    }

    final void loadAddresses() {
        // Offline, only a snackbar shows and the list keeps its rows. The dialog is never shown on
        // this path.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getAddressList(params).enqueue(new MyAddressListCallback(this));
    }

    /**
     * The row is remembered before the dialog opens. The dialog's left and right buttons reach
     * editAddress and setDefaultAddress through MyAddressChooseListener.
     */
    void showActionDialog(int position) {
        pendingPosition = position;
        ChooseDialog dialog = new ChooseDialog(addresses.get(position).getAddress(), "编辑", "设为默认",
                this, new MyAddressChooseListener(this));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    void editAddress() {
        Intent intent = new Intent(this, NewAddressActivity.class);
        // The chosen AddressBean goes in the "address" extra. The result comes back on request
        // code 1, just as after an add.
        intent.putExtra("address", addresses.get(pendingPosition));
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the id of the row at pendingPosition. On success MyAddressDefaultCallback marks that
     * row as selected without reloading the list.
     */
    void setDefaultAddress() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        params.put("id", addresses.get(pendingPosition).getId() + "");
        RestClient.api().setDefaultAddress(params).enqueue(new MyAddressDefaultCallback(this));
    }

    /**
     * The position is stored before the request because MyAddressDeleteCallback needs it to close
     * the swiped row.
     */
    void deleteAddress(int position) {
        pendingPosition = position;
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        params.put("id", addresses.get(position).getId() + "");
        RestClient.api().deleteAddress(params).enqueue(new MyAddressDeleteCallback(this));
    }
}
