// Stand-in for ShareSDK's ShortMessage platform (served by no registry here); see Platform.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static class ShareParams extends Platform.ShareParams {
	}
}
