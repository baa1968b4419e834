/*
 * Dismisses the gender dialog, then reports the male choice to its listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
  final GenderDialog dialog;

  MaleClickListener(GenderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
      dialog.dismiss();
      dialog.listener.onMaleChosen();
  }
}
