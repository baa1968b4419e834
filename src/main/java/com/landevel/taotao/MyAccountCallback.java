/*
 * Handles the account-page answer for MyAccountActivity and pages the results into the activity's
 * shared items list. It reads and writes the activity's reload, page and loading fields.
 * MyAccountRefreshListener sets reload and calls loadData; this callback then rebuilds the list
 * when the answer arrives.
 */
package com.landevel.taotao;

import com.landevel.bean.AccountHeadBean;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback implements Callback<ReceiveData.myAccountResponse> {

    final MyAccountActivity activity;

    MyAccountCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.myAccountResponse> call, Response<ReceiveData.myAccountResponse> response) {
        if (response.body().code == 0) {
            // A pull-to-refresh sets reload, and the old rows are cleared only here, once a good
            // answer has come back. Until then the old rows stay on screen.
            if (activity.reload) {
                activity.items.clear();
                activity.page = 1;
                activity.loading = false;
                activity.reload = false;
            }

            // Page 1 means a fresh list, so the head row with currentAmount goes in first and the
            // transactions follow it.
            if (activity.page == 1) {
                activity.pageLoader.showContent();
                AccountHeadBean headBean = new AccountHeadBean();
                headBean.setCurrentAmount(response.body().currentAmount);
                activity.items.add(headBean);
            }

            if (response.body().trans != null && response.body().trans.size() > 0) {
                activity.items.addAll(response.body().trans);
            }

            activity.adapter.notifyDataSetChanged();
            activity.page++;
        } else {
            if (activity.page == 1) {
                activity.pageLoader.showContent();
            }

            // A non-zero code sets loading to true and hides the load-more progress. A later
            // reload sets loading back to false.
            activity.loading = true;
            activity.recyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.myAccountResponse> call, Throwable t) {
        // On page 1 there is no list to keep, so the loader shows its error view. Later pages keep
        // their rows and show a snackbar instead.
        if (activity.page == 1) {
            activity.pageLoader.showError();
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, "获取账户信息失败");
        }
    }
}
