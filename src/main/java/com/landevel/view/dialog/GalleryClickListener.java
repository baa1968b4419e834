/*
 * Dismisses the photo dialog first, then tells its listener the gallery option was picked.
 */
package com.landevel.view.dialog;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
  final PhotoDialog dialog;

              GalleryClickListener(PhotoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
      dialog.dismiss();
    dialog.listener.onGalleryChosen();
  }
}
