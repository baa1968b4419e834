package com.landevel.view.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Cancel empties the target TextView instead of keeping its earlier text.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
  final DateTimePicker outer;
  final TextView view;

                              CancelClickListener(DateTimePicker outer, TextView view) {
    this.outer = outer;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    view.setText("");
  }
}
