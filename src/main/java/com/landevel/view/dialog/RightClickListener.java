/*
 * Dismisses the choose dialog, then reports a right-button click to its listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class RightClickListener implements View.OnClickListener {
  final ChooseDialog dialog;

  RightClickListener(ChooseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onRightClick();
  }
}
