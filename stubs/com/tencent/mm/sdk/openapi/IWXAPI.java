// Stand-in for the old WeChat SDK and the WeChat app (neither is here): the app registers under
// its app id, and WeChat's response comes back as an intent whose EXTRA_ERR_CODE extra holds the
// response's error code.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public class IWXAPI {
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	IWXAPI() {
	}

	public boolean registerApp(String appId) {
		return appId != null;
	}

	/** Hands WeChat's response in the intent to the handler; false when the intent holds none. */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new BaseResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
		// Only onResp is ever called here; the WeChat SDK also passes WeChat's requests to onReq.
		handler.onResp(resp);
		return true;
	}
}
