/*
 * Passes its arguments straight to DatePickerDialog, where monthOfYear is 0-based as in Calendar.
 * The only other change is the empty onStop below.
 */
package com.landevel.view.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class NoStopDatePickerDialog extends DatePickerDialog {
    public NoStopDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }

    // Deliberately skips the default stop handling of DatePickerDialog.
    @Override
    protected void onStop() {
    }
}
