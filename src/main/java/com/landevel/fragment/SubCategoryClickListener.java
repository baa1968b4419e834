/*
 * Opens the commodity list for a tapped second-level item, unless no shop has been set.
 */
package com.landevel.fragment;

import android.content.Intent;

import com.landevel.listener.IntPairListener;
import com.landevel.taotao.CommodityListActivity;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;

class SubCategoryClickListener implements IntPairListener {

    final CategoryFragment fragment;

    SubCategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPairChanged(int groupPos, int childPos) {
        // A negative shop id in the application singleton blocks the action and shows a snackbar
        // with fixed text on the container instead.
        if (MyApplication.getInstance().getShopId() < 0) {
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.container, "没有店铺信息");
        } else {
            // groupPos indexes subCategories, and childPos indexes that group's own category list;
            // for example, (1, 3) opens the fourth item of the second group, and its id goes in
            // the id extra.
            int id = fragment.subCategories.get(groupPos).getCategory().get(childPos).getId();
            Intent intent = new Intent(fragment.getActivity(), CommodityListActivity.class);
            intent.putExtra("id", id);
            fragment.startActivity(intent);
        }
    }
}
