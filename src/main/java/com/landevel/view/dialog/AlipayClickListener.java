/*
 * Dismisses the withdrawal dialog first, then reports the Alipay choice through the dialog's
 * shared listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {
  final WithDrawDialog dialog;

    AlipayClickListener(WithDrawDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onAlipayChosen();
  }
}
