/*
 * Dismisses the withdrawal dialog first, then tells its listener that UnionPay was picked.
 */
package com.landevel.view.dialog;

import android.view.View;

class WithDrawUnionPayClickListener implements View.OnClickListener {
  final WithDrawDialog dialog;

                WithDrawUnionPayClickListener(WithDrawDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onUnionpayChosen();
  }
}
