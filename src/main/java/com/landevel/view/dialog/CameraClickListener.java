/*
 * Dismisses the photo dialog first, then tells the dialog's listener that the camera option was
 * picked.
 */
package com.landevel.view.dialog;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
  final PhotoDialog dialog;

            CameraClickListener(PhotoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
     dialog.dismiss();
    dialog.listener.onCameraChosen();
  }
}
