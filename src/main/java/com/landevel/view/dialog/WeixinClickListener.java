/*
 * Dismisses the withdrawal dialog first, then reports the WeChat choice through the dialog's
 * listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class WeixinClickListener implements View.OnClickListener {
  final WithDrawDialog dialog;

    WeixinClickListener(WithDrawDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onWeixinChosen();
  }
}
