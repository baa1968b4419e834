/*
 * Dismisses the charge dialog first, then reports the Alipay choice through that dialog's
 * package-visible listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class ChargeAlipayClickListener implements View.OnClickListener {
  final ChargeDialog dialog;

  ChargeAlipayClickListener(ChargeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onAlipayChosen();
  }
}
