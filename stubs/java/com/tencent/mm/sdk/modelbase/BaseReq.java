/*
 * Stand-in for the WeChat SDK's BaseReq (no registry serves the WeChat SDK): the common base of the requests
 * the app hands to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
