/*
 * Negative-button handler for the date-time dialog. It empties the text view given at
 * construction, so any earlier choice shown there is discarded.
 */
package com.landevel.view.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

class CancelClickListener implements DialogInterface.OnClickListener {
  final DateTimePicker picker;
  final TextView view;

                              CancelClickListener(DateTimePicker picker, TextView view) {
    this.picker = picker;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    view.setText("");
  }
}
