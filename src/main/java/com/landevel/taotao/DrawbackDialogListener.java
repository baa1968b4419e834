/*
 * Forwards the photo dialog's two choices to the refund activity: the gallery option opens its
 * gallery picker and the camera option starts its photo capture.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.PhotoDialog;

class DrawbackDialogListener implements PhotoDialog.PhotoListener {

    final DrawbackActivity activity;

    DrawbackDialogListener(DrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGalleryChosen() {
        activity.openGallery();
    }

    @Override
    public void onCameraChosen() {
        activity.takePhoto();
    }
}
