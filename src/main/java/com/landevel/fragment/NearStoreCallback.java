/*
 * Handles the nearby-stores reply that follows locating on the home screen. A non-negative code
 * replaces the store list and finds the store whose id equals the reply's nearid. That store's
 * details are copied into the fragment and the application singleton, the store is moved to the
 * front, and its name is shown before commodities are requested. A negative code shows the error
 * state and a fixed title but still requests commodities. A missing body only shows a snackbar; a
 * failed call shows a snackbar and the error state.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NearStoreCallback implements Callback<ReceiveData.NearStoreResponse> {

    final HomeFragment fragment;

    NearStoreCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.NearStoreResponse> call, Response<ReceiveData.NearStoreResponse> response) {
        if (response.body() == null) {
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code >= 0) {
            fragment.nearStores.clear();
            fragment.nearStores.addAll(response.body().shop);
            // length is read once before the loop; the move below keeps the size unchanged, and
            // the loop breaks right after it.
            for (int i = 0, length = fragment.nearStores.size(); i < length; i++) {
                if (response.body().nearid == fragment.nearStores.get(i).getId()) {
                    fragment.shopId = fragment.nearStores.get(i).getId();
                    fragment.shopName = fragment.nearStores.get(i).getShopName();
                    MyApplication.getInstance().setCutBean(fragment.nearStores.get(i).getCutBean());
                    MyApplication.getInstance().setLon(fragment.nearStores.get(i).getLon() + "");
                    MyApplication.getInstance().setLat(fragment.nearStores.get(i).getLat() + "");
                    MyApplication.getInstance().setOpenTime(fragment.nearStores.get(i).getOpenTime());
                    MyApplication.getInstance().setDeliveryTime(fragment.nearStores.get(i).getDeliveryTime());
                    MyApplication.getInstance().setAppointmentTime(fragment.nearStores.get(i).getApointmentTime());
                    fragment.pageTitle = fragment.nearStores.get(i).getShopName();
                    // Move the nearest store to the top of the list
                    fragment.nearStores.add(0, fragment.nearStores.get(i));
                    // After the insert at 0, the matched store sits at both 0 and i + 1, so index
                    // i + 1 is removed; for example, with i 2, the list A B C D becomes C A B D.
                    fragment.nearStores.remove(i + 1);
                    break;
                }
            }
            // If no store matches nearid, shopId and shopName keep their earlier values, and those
            // are what get stored.
            MyApplication.getInstance().setShopId(fragment.shopId);
            MyApplication.getInstance().setShopName(fragment.shopName);
            fragment.addressView.setText(fragment.pageTitle);
            fragment.loadCommodities();
        } else {
            fragment.loadingView.showError();
            fragment.addressView.setText("无附近门店");
            fragment.loadCommodities();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.NearStoreResponse> call, Throwable t) {
        CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.server_fail));
        fragment.loadingView.showError();
    }
}
