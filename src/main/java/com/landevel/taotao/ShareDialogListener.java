/*
 * Sends the app's share content to the platform picked in ChooseShareDialog, using the Umeng
 * ShareAction builder. Each handler reads appName, shareText and shareUrl from SettingActivity
 * when it is clicked, so the values at click time are what gets shared, and each reports the
 * result through the activity's shareListener.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.ChooseShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareDialogListener implements ChooseShareDialog.ShareListener {
    final SettingActivity activity;

    ShareDialogListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onWeiboClick() {
        // The chained calls only collect settings; the final share() starts the share.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(activity.shareListener).withTitle(activity.appName).withText(activity.shareText).withTargetUrl(activity.shareUrl).share();
    }

    @Override
    public void onWeixinClick() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(activity.shareListener).withTitle(activity.appName).withText(activity.shareText).withTargetUrl(activity.shareUrl).share();
    }

    @Override
    public void onQqClick() {
        // QQ is the only platform here that also attaches an image, the app logo from the mipmap
        // resources.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(activity.shareListener).withTitle(activity.appName).withText(activity.shareText).withMedia(new UMImage(activity, R.mipmap.logo)).withTargetUrl(activity.shareUrl).share();
    }

    @Override
    public void onWeixinCircleClick() {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.shareListener).withTitle(activity.appName).withText(activity.shareText).withTargetUrl(activity.shareUrl).share();
    }
}
