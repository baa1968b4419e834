/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize.utils.ShareBoardlistener): the share board's
 * click listener the app implements.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia);
}
