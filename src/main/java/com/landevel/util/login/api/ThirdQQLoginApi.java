/*
 * Drives QQ login through a lazily created, shared Tencent instance. getTencent has to run first,
 * since it stores both the instance and the context that the installed-app check reads. login
 * stops with a toast when the QQ app is missing; otherwise it logs out any earlier session and
 * starts a fresh authorization that reports to the given listener. getUserInfo then requests the
 * profile with the instance's current token and routes the reply through QQUserInfoCallback to the
 * login listener.
 */
package com.landevel.util.login.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.landevel.taotao.R;
import com.landevel.util.login.model.QQToken;
import com.landevel.util.login.util.UIUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class ThirdQQLoginApi {

    private static Context ctx;
    public static Tencent mTencent;

    /**
     * 获取腾讯类
     */
    public static Tencent getTencent(Context context) {
        // Only the first call creates the instance and stores its context; later calls return that
        // same instance, even when given a different context.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
            ctx = context;
        }
        return mTencent;
    }

    /**
     * 检查QQ是否已经安装
     */
    private static boolean isQQInstalled() {
        boolean isInstalled = false;
        UIUtils.initContext(ctx);
        PackageManager pm = UIUtils.getContext().getPackageManager();
        if (pm != null) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which leaves isInstalled false.
                if (pm.getApplicationInfo("com.tencent.mobileqq",
                        PackageManager.GET_META_DATA) != null) {
                    isInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return isInstalled;
    }


    public static void login(Activity activity, IUiListener listener) {
        if (!isQQInstalled()) {
            UIUtils.showToastMessage(R.string.qq_not_install);
            return;
        }

        // When getTencent was never called, mTencent is still null, so nothing happens after the
        // install check.
        if (mTencent != null) {
            mTencent.logout(activity);
            mTencent.login(activity, "all", listener);
        }
    }

    /**
     * 获取QQ第三方授权的个人资料
     */
    public static void getUserInfo(Activity act, OauthLoginListener listener,
                                   QQToken qqToken) {
        // The token comes from the shared instance, while qqToken only travels on to the callback,
        // which reports to listener.
        UserInfo info = new UserInfo(act, mTencent.getQQToken());
        info.getUserInfo(new QQUserInfoCallback(listener, qqToken));
    }

}
