/* Stand-in for the old WeChat SDK's BaseResp (WeChat's answer): errCode 0 ok, -2 cancelled. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
