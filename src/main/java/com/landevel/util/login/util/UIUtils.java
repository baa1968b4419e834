/*
 * Keeps a static Context for building short toasts from string resource ids.
 */
package com.landevel.util.login.util;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {
    private static Context mContext;

    public static void initContext(Context mContext) {
        UIUtils.mContext = mContext;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Call initContext first, since the toast is built from the stored Context and getContext
     * returns null until then.
     */
    public static void showToastMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
