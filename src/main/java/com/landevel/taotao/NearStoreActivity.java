/*
 * Shows the nearby stores passed in by the launching intent, and each row is handled by
 * NearStoreItemListener. The stores arrive as a parcelable ArrayList, so the caller has to put
 * them under the same "stores" key. They are read before the adapter is built, which takes the
 * list as it is.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.NearStoreAdapter;
import com.landevel.bean.NearByStore;
import com.landevel.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Lists the stores passed in under the "stores" extra. Picking one returns its "pos"; the map
 * area of a row opens MapActivity (NearStoreItemListener).
 */
public class NearStoreActivity extends BaseActivity {
    ArrayList<NearByStore> stores;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_store);

        // If the caller put no "stores" extra, this is null, and the adapter is built with null.
        stores = getIntent().getParcelableArrayListExtra("stores");

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("选择门店");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new NearStoreAdapter(stores, new NearStoreItemListener(this)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }
}
