/*
 * Builds the paged score list. A refresh clears the list and restarts paging. Page 1 puts a header
 * bean with the total points and the sign flag first. Each page's entries are then appended, the
 * adapter is redrawn and page advances. A non-zero code sets isLoading, and a failure shows the
 * error layout on page 1 or a snackbar later.
 */
package com.landevel.taotao;

import com.landevel.bean.ScoreHeadBean;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ScoreListCallback implements Callback<ReceiveData.myScoreResponse> {
	
	final MyScoreActivity activity;
	
	ScoreListCallback(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.myScoreResponse> call, Response<ReceiveData.myScoreResponse> response) {
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		if (response.body().code == 0) {
			if (activity.isRefresh) {
				activity.scores.clear();
				
				activity.page = 1;
				activity.isLoading = false;
				activity.isRefresh = false;
			}
			
			// The header is added only on page 1, so index 0 is always the header that
			// CheckinCallback edits.
			if (activity.page == 1) {
				activity.statusLayout.showContent();
				ScoreHeadBean headBean = new ScoreHeadBean();
				headBean.setScore(response.body().totalPoint);
				// isSign is 1 when checked in; any other value counts as not checked in.
				headBean.setHasCheckin(response.body().isSign == 1);
				activity.scores.add(headBean);
			}
			
			if (response.body().points != null && response.body().points.size() > 0) {
				activity.scores.addAll(response.body().points);
			}
			
			activity.adapter.notifyDataSetChanged();
			// For example, after a refresh the header plus the first batch are shown and page
			// becomes 2 for the next loadScores.
			activity.page++;
		} else {
			if (activity.page == 1) {
				activity.statusLayout.showContent();
			}
			
			// Setting isLoading keeps ScoreLoadMoreListener from requesting more pages until a
			// refresh sets it back to false.
			activity.isLoading = true;
			activity.recyclerView.hideMoreProgress();
		}
	}

	@Override
	public void onFailure(Call<ReceiveData.myScoreResponse> call, Throwable t) {
		if (activity.page == 1) {
			activity.statusLayout.showError();
		} else {
			CommonUtils.showSnackbar(activity, activity.messageView, "获取积分失败");
		}
	}
	
}
