/*
 * Lists the current user's saved addresses so one can be picked. initView wires a vertical
 * RecyclerView to a ChooseAddressAdapter over the addresses list, with AddressSelectListener
 * receiving picks. onCreate then wraps the list in a LoadMoreHelper in its loading state and calls
 * loadAddresses, which requests the list through RestClient and hands the reply to
 * ChooseAddressListCallback.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.ChooseAddressAdapter;
import com.landevel.bean.AddressBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseAddressActivity extends BaseActivity
{
    RecyclerView addressList;
    ArrayList<AddressBean> addresses;
    private ChooseAddressAdapter addressAdapter;

    LoadMoreHelper addressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_address);

        initView();

        // Built after initView because the helper needs addressList to be non-null.
        addressView = new LoadMoreHelper(this, addressList);
        addressView.setRetryListener(new AddressRefreshClickListener(this));
        addressView.showLoading();

        loadAddresses();
    }

    private void initView()
    {
        messageView = (TextView)findViewById(R.id.titleName);
        messageView.setText("选择收货地址");

        addressList = (RecyclerView)findViewById(R.id.recyclerView);
        addresses = new ArrayList<AddressBean>();
        // The adapter is given this same list object that the package-private addresses field
        // holds.
        addressAdapter = new ChooseAddressAdapter(addresses, new AddressSelectListener(this));
        addressList.setAdapter(addressAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(layoutManager);
        addressList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Package-private and callable again, as from the retry listener set in onCreate. Without a
     * network it switches the helper to its network-error state and sends no request.
     */
    final void loadAddresses()
    {
        if (!CommonUtils.isNetworkAvailable(this))
        {
            addressView.showNetworkError();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId()+"");
        RestClient.api().getAddressList(params).enqueue(new ChooseAddressListCallback(this));
    }
}
