/*
 * Stand-in for the WeChat SDK's BaseResp (no registry serves the WeChat SDK): the answer to a request, handed
 * to IWXAPIEventHandler.onResp. errCode: 0 = paid/done, -1 = failed, -2 = cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;

    public BaseResp(int errCode) {
        this.errCode = errCode;
    }
}
