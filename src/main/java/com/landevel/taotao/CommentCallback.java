/*
 * Fills the comment list on the commodity detail screen from a comment request. On code 0 it
 * appends at most two comments to activity.remarks, then builds a new CommentAdapter over that
 * list and attaches it with a vertical linear layout and a divider. A non-zero code changes
 * nothing and shows no message; a missing body or transport error goes to onFailure, which shows a
 * snackbar.
 */
package com.landevel.taotao;

import android.support.v7.widget.LinearLayoutManager;

import com.landevel.adapter.CommentAdapter;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;
import com.landevel.view.recyclerview.DividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CommentCallback implements Callback<ReceiveData.CommodityCommentResponse> {

    final CommodityDetailActivity activity;

    CommentCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.CommodityCommentResponse> call, Response<ReceiveData.CommodityCommentResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().code == 0) {
            // Show at most the first two comments
            if (response.body().comment.size() <= 2) {
                // With zero comments nothing is added here, but an empty adapter is still attached
                // below.
                activity.remarks.addAll(response.body().comment);
            } else {
                // With three comments, indexes 0 and 1 are added and the third is left out.
                activity.remarks.add(response.body().comment.get(0));
                activity.remarks.add(response.body().comment.get(1));
            }
            // The item click and long-click listeners are built on this callback, not on the
            // activity.
            CommentAdapter commentAdapter = new CommentAdapter(activity.getApplicationContext(), activity.remarks, new CommentItemClickListener(this), new CommentItemLongClickListener(this));
            activity.remarkList.setAdapter(commentAdapter);
            activity.remarkList.setLayoutManager(new LinearLayoutManager(activity));
            activity.remarkList.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        }

    }

    @Override
    public void onFailure(Call<ReceiveData.CommodityCommentResponse> call, Throwable t) {
        // Shown when the request fails or is answered with an error status.
        CommonUtils.showSnackbar(activity, activity.messageView, "\u83b7\u53d6\u8bc4\u8bba\u4fe1\u606f\u5931\u8d25");
    }
}
