// Stand-in for ShareSDK's SinaWeibo platform (served by no registry here); see Platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static class ShareParams extends Platform.ShareParams {
	}
}
