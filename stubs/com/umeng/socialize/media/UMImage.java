/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize.media.UMImage): a picture to share, from a
 * resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
