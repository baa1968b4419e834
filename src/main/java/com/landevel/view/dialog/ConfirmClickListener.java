/*
 * Positive-button handler for the date-time dialog. It copies the picker's latest formatted
 * selection, which its change callbacks keep current, into the target text view.
 */
package com.landevel.view.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final DateTimePicker picker;
  final TextView view;

             ConfirmClickListener(DateTimePicker picker, TextView view) {
    this.picker = picker;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    view.setText(picker.selectedTime);
  }
}
