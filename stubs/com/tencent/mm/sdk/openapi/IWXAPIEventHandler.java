// Stand-in for the old WeChat SDK (this package is served by no registry): what receives the
// requests and responses that IWXAPI.handleIntent finds in an intent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
