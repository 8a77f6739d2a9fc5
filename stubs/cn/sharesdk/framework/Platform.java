// Stand-in for ShareSDK (served by no registry here): a platform to share to. It sends nothing
// anywhere; share() checks what it was given and answers the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;

	public static class ShareParams {
		public String text;
		public String title;
		public String imagePath;
		public Bitmap imageData;
		public String address;
		public int shareType;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * An image share (SHARE_IMAGE, or an image path given) needs image data or an image file that
	 * exists; any other share needs text.
	 */
	public void share(ShareParams sp) {
		boolean image = sp.shareType == SHARE_IMAGE || (sp.imagePath != null && !sp.imagePath.isEmpty());
		String error = null;
		if (image && sp.imageData == null && (sp.imagePath == null || !new File(sp.imagePath).isFile())) {
			error = "no image to share";
		} else if (!image && (sp.text == null || sp.text.isEmpty())) {
			error = "no text to share";
		}
		if (listener == null) {
			return;
		}
		if (error != null) {
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException(error));
			return;
		}
		HashMap<String, Object> shared = new HashMap<String, Object>();
		shared.put("text", sp.text);
		shared.put("image", image ? (sp.imageData != null ? sp.imageData : sp.imagePath) : null);
		// Here the listener is answered at once on the caller's thread, whereas ShareSDK answers
		// later from its own worker thread.
		listener.onComplete(this, ACTION_SHARE, shared);
	}
}
