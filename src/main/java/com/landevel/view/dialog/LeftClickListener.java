/*
 * Dismisses the choose dialog, then reports a left-button click to its listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
  final ChooseDialog dialog;

  LeftClickListener(ChooseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onLeftClick();
  }
}
