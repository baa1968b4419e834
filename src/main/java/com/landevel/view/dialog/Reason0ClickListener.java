/*
 * Dismisses the reason dialog, then reports reason 0, the index wired to the first reason row.
 */
package com.landevel.view.dialog;

import android.view.View;

class Reason0ClickListener implements View.OnClickListener {
  final ReasonDialog dialog;

            Reason0ClickListener(ReasonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
      dialog.dismiss();
    dialog.listener.onReasonChosen(0);
  }
}
