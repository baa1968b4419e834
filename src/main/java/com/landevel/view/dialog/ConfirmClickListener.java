package com.landevel.view.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Copies the selectedTime last computed by the picker callbacks. showDialog always computes one
 * before the buttons can be pressed.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
  final DateTimePicker outer;
  final TextView view;

             ConfirmClickListener(DateTimePicker outer, TextView view) {
    this.outer = outer;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    view.setText(outer.selectedTime);
  }
}
