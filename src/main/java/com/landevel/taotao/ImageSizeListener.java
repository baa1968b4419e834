/*
 * Passes the decoded image's width and height to ZoomImageView once Fresco reports the final
 * image.
 */
package com.landevel.taotao;

import android.graphics.drawable.Animatable;

import com.landevel.view.photoview4fresco.zoomable.ZoomImageView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco是异步加载图片，需要监听图片资源加载完成的回调，然后获取图片的实际大小
 * 此监听器的作用就是，当图片资源加载完成时，需要获取图片的实际宽高，并设置给ZoomImageView
 */
class ImageSizeListener extends BaseControllerListener {
    final ZoomImageView attacher;
    final PictureActivity.ImagePagerAdapter adapter;

    ImageSizeListener(PictureActivity.ImagePagerAdapter adapter, ZoomImageView attacher) {
        super();
        this.adapter = adapter;
        this.attacher = attacher;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // The cast relies on the controller delivering ImageInfo; any other type would throw
        // ClassCastException.
        updateAttacherSize(id, (ImageInfo)imageInfo, anim);
    }

    public void updateAttacherSize(String id, ImageInfo imageInfo, Animatable anim) {
        super.onFinalImageSet(id, imageInfo, anim);
        // A null info leaves the view's previous size untouched.
        if (imageInfo != null) {
            attacher.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
