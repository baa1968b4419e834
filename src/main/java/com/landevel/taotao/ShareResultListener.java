/*
 * Reports the outcome of a Umeng share as a short toast that names the platform, with separate
 * texts for success, failure and cancel.
 */
package com.landevel.taotao;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final SettingActivity activity;

    ShareResultListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A WeChat favorites result counts as saving rather than sharing, so it gets the collect
        // message; the check compares the enum constant's name.
        if (share_media.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
