/*
 * Handles the reply to a daily check-in on the score screen. On success the header bean at index 0
 * of activity.scores is marked checked in, its total grows by the awarded score and only that row
 * is redrawn. Then isRefresh is set and loadScores reloads the list. A non-zero code shows the
 * server's message, and a failure shows the check-in-failed snackbar.
 */
package com.landevel.taotao;

import com.landevel.bean.ScoreHeadBean;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CheckinCallback implements Callback<ReceiveData.addScoreResponse> {
	
	final MyScoreActivity activity;
	
	CheckinCallback(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.addScoreResponse> call, Response<ReceiveData.addScoreResponse> response) {
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		activity.progressDialog.dismiss();
		
		if (response.body().code == 0) {
			// Index 0 must hold a ScoreHeadBean, which ScoreListCallback puts there on page 1.
			ScoreHeadBean bean = (ScoreHeadBean) activity.scores.get(0);
			bean.setHasCheckin(true);
			int score = bean.getScore();
			// For example, a total of 120 with 5 awarded becomes 125.
			bean.setScore(score + response.body().score);
			
			activity.scores.set(0, bean);
			activity.adapter.notifyItemChanged(0);
			
			// isRefresh makes ScoreListCallback clear the list and reset page to 1 before adding
			// the new data.
			activity.isRefresh = true;
			activity.loadScores();
		} else {
			CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView,
					response.body().msg);
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.addScoreResponse> call, Throwable t) {
		activity.progressDialog.dismiss();
		
		CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "签到失败");
	}
	
}
