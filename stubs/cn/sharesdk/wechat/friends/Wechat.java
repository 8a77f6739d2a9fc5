// Stand-in for ShareSDK's Wechat platform (served by no registry here); see Platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static class ShareParams extends Platform.ShareParams {
	}
}
