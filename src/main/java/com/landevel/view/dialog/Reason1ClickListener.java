/*
 * Dismisses the reason dialog, then reports reason 1, the index wired to the second reason row.
 */
package com.landevel.view.dialog;

import android.view.View;

class Reason1ClickListener implements View.OnClickListener {
  final ReasonDialog dialog;

            Reason1ClickListener(ReasonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
     dialog.dismiss();
    dialog.listener.onReasonChosen(1);
  }
}
