// Stand-in for the old WeChat SDK (this package is served by no registry): WeChat's response to
// the app, with its error code.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	/**
	 * Only errCode here; the WeChat SDK's BaseResp also carries errStr and transaction.
	 */
	public int errCode;

	public static class ErrCode {
		public static final int ERR_OK = 0;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_AUTH_DENIED = -4;
	}
}
