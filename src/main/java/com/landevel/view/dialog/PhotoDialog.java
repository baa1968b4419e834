/*
 * Photo-source chooser dialog with a camera row and a gallery row. Each row's handler dismisses
 * the dialog and calls the matching method on the listener given to the constructor.
 */
package com.landevel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.landevel.taotao.R;

public class PhotoDialog extends Dialog {



    /**
     * Package-private so CameraClickListener and GalleryClickListener can reach it.
     */
    PhotoListener listener;

    private RelativeLayout cameraLayout;
    private RelativeLayout galleryLayout;
    private Context context;



    public PhotoDialog(Context context, PhotoListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // Canceling by an outside tap calls neither listener method.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_photo_dialog);

        cameraLayout = (RelativeLayout) findViewById(R.id.camera);
        galleryLayout = (RelativeLayout) findViewById(R.id.gallery);

        // Wired in onCreate because the rows exist only after setContentView.
        cameraLayout.setOnClickListener(new CameraClickListener(this));

        galleryLayout.setOnClickListener(new GalleryClickListener(this));

    }

    public interface PhotoListener {
        void onGalleryChosen();

        void onCameraChosen();
    }
}
