/*
 * Lists the stores passed in the "stores" intent extra in a vertical RecyclerView with divider
 * lines and the default item animations. Each row comes from NearByStoreAdapter, and row clicks go
 * to a HomeStoreItemListener bound to this activity.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.NearByStoreAdapter;
import com.landevel.bean.NearByStore;
import com.landevel.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

public class HomeStoreActivity extends BaseActivity {
    RecyclerView recyclerView;

    ArrayList<NearByStore> stores;

    private NearByStoreAdapter adapter;

    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_store);

        // The list is read before initView because the adapter is built from it there. Unlike
        // MapActivity, a missing extra is not replaced with an empty list, so the adapter gets
        // null.
        stores = getIntent().getParcelableArrayListExtra("stores");

        initView();
    }

    private void initView() {
        // messageView is not declared here, so it comes from BaseActivity; each screen in this
        // document sets its own title text on it.
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("淘淘超市");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new NearByStoreAdapter(stores, new HomeStoreItemListener(this));
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }
}
