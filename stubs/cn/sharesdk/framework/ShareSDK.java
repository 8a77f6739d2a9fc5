// Stand-in for ShareSDK (served by no registry here): hands out the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static Context context;

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** The platform of that name, or null for a name it does not know or before initSDK. */
	public static Platform getPlatform(Context ctx, String name) {
		if (context == null) {
			return null;
		}
		Platform[] platforms = { new SinaWeibo(), new Wechat(), new WechatMoments(), new ShortMessage() };
		for (Platform p : platforms) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
