/*
 * Appends one page of goods comments to the activity's list and advances its page counter. It
 * reads and updates the activity's page, loading and noMore fields, clearing loading on every
 * outcome.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentListCallback implements Callback<ReceiveData.CommodityCommentResponse> {

    final CommodityCommentListActivity activity;

    CommentListCallback(CommodityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.CommodityCommentResponse> call, Response<ReceiveData.CommodityCommentResponse> response) {
        if (response.body() == null || response.body().code != 0) {
            // A null body or a nonzero code takes the failure path; passing a null throwable is
            // harmless because onFailure ignores it.
            onFailure(call, null);
            return;
        }
        activity.loading = false;
        if (activity.page == 1)
            activity.loadingView.showContent();
        // an empty page is the end of the list
        if (response.body().comment.isEmpty())
            activity.noMore = true;
        activity.remarks.addAll(response.body().comment);
        activity.commentAdapter.notifyDataSetChanged();
        // The page advances even when the page is empty; for example, after page 1 loads, the
        // counter becomes 2.
        activity.page++;
    }

    @Override
    public void onFailure(Call<ReceiveData.CommodityCommentResponse> call, Throwable t) {
        activity.loading = false;
        // Only the first page uses the full-screen error view; later pages stop the load-more
        // spinner and show a snackbar, keeping the comments already loaded.
        if (activity.page == 1) {
            activity.loadingView.showError();
        } else {
            activity.recyclerView.hideMoreProgress();
            CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.response_error));
        }
    }
}
