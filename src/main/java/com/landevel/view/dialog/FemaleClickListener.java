/*
 * Dismisses the gender dialog, then reports the female choice to its listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
  final GenderDialog dialog;

  FemaleClickListener(GenderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
      dialog.dismiss();
      dialog.listener.onFemaleChosen();
  }
}
