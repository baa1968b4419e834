/*
 * Dismisses the gender dialog, then reports the secret choice to its listener.
 */
package com.landevel.view.dialog;

import android.view.View;

class SecretClickListener implements View.OnClickListener {
  final GenderDialog dialog;

  SecretClickListener(GenderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
      dialog.dismiss();
      dialog.listener.onSecretChosen();
  }
}
