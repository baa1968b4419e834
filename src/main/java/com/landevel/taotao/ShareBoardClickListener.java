/*
 * Shares a fixed text to whichever platform the user taps on the Umeng share board, and reports
 * the outcome through the activity's shareListener. Only text is attached here, with no title,
 * link or image.
 */
package com.landevel.taotao;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {
    final SettingActivity activity;

    ShareBoardClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        new ShareAction(activity).setPlatform(share_media).setCallback(activity.shareListener).withText("多平台分享").share();
    }
}
