// Stand-in for ShareSDK's WechatMoments platform (served by no registry here); see Platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static class ShareParams extends Platform.ShareParams {
	}
}
