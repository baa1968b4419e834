/*
 * Writes the choice from the gender dialog into the profile screen's gender text as "男", "女" or
 * "保密". These are the same labels MyDataCallback shows for the stored gender values.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.GenderDialog;

class GenderPickListener implements GenderDialog.GenderListener {

	final MyDataActivity activity;
	
	GenderPickListener(MyDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMaleChosen() {
		activity.genderText.setText("男");
	}

	@Override
	public void onFemaleChosen() {
		activity.genderText.setText("女");
	}

	@Override
	public void onSecretChosen() {
		activity.genderText.setText("保密");
	}
	
}
