/*
 * Receives the date chosen in a DatePickerDialog, stores year, month and day on the profile screen
 * and writes them into the birthday text.
 */
package com.landevel.taotao;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayPickedListener implements DatePickerDialog.OnDateSetListener {
	
	final MyDataActivity activity;
	
	BirthdayPickedListener(MyDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int selectedYear, int monthOfYear,
			int dayOfMonth) {
		activity.year = selectedYear;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		
		// monthOfYear is zero-based, so one is added for display: 5 March 1990 arrives as month 2
		// and shows as "1990-3-5 " with a trailing space.
		activity.birthdayText.setText(activity.year + "-" + (activity.month + 1) + "-"
				+ activity.day + " ");

	}
	
}
