// Stand-in for the old WeChat SDK (this package is served by no registry): a request from WeChat.
package com.tencent.mm.sdk.openapi;

/**
 * Empty here; the WeChat SDK's BaseReq also carries a transaction field.
 */
public class BaseReq {
}
