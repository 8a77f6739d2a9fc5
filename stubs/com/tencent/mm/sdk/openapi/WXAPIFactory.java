// Stand-in for the old WeChat SDK (this package is served by no registry): makes the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		// Both arguments are ignored here; the WeChat SDK uses them for the API object it makes.
		return new IWXAPI();
	}
}
