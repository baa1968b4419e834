package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeMsgCallback implements Callback<ReceiveData.HomeMsgResponse> {

    final HomeFragment fragment;

    HomeMsgCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.HomeMsgResponse> call, Response<ReceiveData.HomeMsgResponse> response) {
        if (response.body() == null) {
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.response_error));
            return;
        }
        // Only the first two entries are shown; a line with no entry is left empty.
        fragment.homeMsgs.clear();
        // The list is replaced rather than appended to, so a repeated request keeps indices 0 and
        // 1 pointing at the newest reply's entries.
        fragment.homeMsgs.addAll(response.body().frontpage);
        fragment.msgTitle0.setText(fragment.homeMsgs.size() > 0 ? fragment.homeMsgs.get(0).getName() : "");
        fragment.msgContent0.setText(fragment.homeMsgs.size() > 0 ? fragment.homeMsgs.get(0).getDescription() : "");
        fragment.msgTitle1.setText(fragment.homeMsgs.size() > 1 ? fragment.homeMsgs.get(1).getName() : "");
        fragment.msgContent1.setText(fragment.homeMsgs.size() > 1 ? fragment.homeMsgs.get(1).getDescription() : "");
    }

    @Override
    public void onFailure(Call<ReceiveData.HomeMsgResponse> call, Throwable t) {

    }
}
