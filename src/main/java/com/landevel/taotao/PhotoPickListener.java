/*
 * Forwards the photo dialog's two choices to the profile screen by calling pickFromGallery or
 * pickFromCamera.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.PhotoDialog;

class PhotoPickListener implements PhotoDialog.PhotoListener {
	
	final MyDataActivity activity;
	
	PhotoPickListener(MyDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGalleryChosen() {
		activity.pickFromGallery();
	}
	
	@Override
	public void onCameraChosen() {
		activity.pickFromCamera();
	}
	
}
