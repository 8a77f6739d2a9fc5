/*
 * Keeps the app's one WeChat API object in a static field, which registWxApi creates and registers
 * when the activity starts.
 */
package com.alvoria.company11;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxUtils {
	private static final String APPID = "YOUR_WX_APP_ID";
	/**
	 * Null until registWxApi runs; each call replaces it.
	 */
	public static IWXAPI api;

	// Registers with WeChat and hands it the intent that started the activity; its response reaches znm.onResp.
	public static void registWxApi(znm context) {
		api = WXAPIFactory.createWXAPI(context, APPID);
		api.registerApp(APPID);
		api.handleIntent(context.getIntent(), context);
	}
}
