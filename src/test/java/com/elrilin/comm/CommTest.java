/*
 * Tests SqrShare, VideoView and DeviceHelper after znm has launched and set them up. Share
 * outcomes are read from the SqrShare log tag and video states and sizes from GameShadows.CALLS.
 * Device values come from Robolectric's TelephonyManager shadow. ShadowLog and CALLS are cleared
 * after the launch, so only each test's own calls are checked.
 */
package com.elrilin.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.alvoria.company11.GameShadows;
import com.alvoria.company11.MMUtils;
import com.alvoria.company11.znm;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Share, video and device calls, on the parts that znm sets up at its start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameShadows.ShadowMMUtils.class, GameShadows.ShadowVideoView.class })
public class CommTest {
	// A fresh writable folder for each test, deleted afterwards, to hold the Weibo image copy.
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Activity activity;

	@Before
	public void launch() {
		MMUtils.uniqueInstance = null;
		activity = Robolectric.buildActivity(znm.class).setup().get();
		GameShadows.CALLS.clear();
		ShadowLog.clear();
	}

	// Keeps only SqrShare messages that start with "share ", such as "share complete!", so other
	// lines under that tag do not affect the asserts.
	private List<String> shareLog() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SqrShare")) {
			if (item.msg.startsWith("share ")) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	@Test
	public void weiboSharesACopyOfTheAsset() throws Exception {
		String writePath = folder.getRoot().getPath();
		// Type 1 is expected to copy the asset byte for byte into writePath as sqr_share_photo.png
		// and to log exactly one completion.
		SqrShare.share(1, "share.png", "http://example.invalid", "hello", writePath);

		byte[] copy = Files.readAllBytes(new File(writePath, "sqr_share_photo.png").toPath());
		try (InputStream asset = activity.getAssets().open("share.png")) {
			assertArrayEquals(asset.readAllBytes(), copy);
		}
		assertEquals(Arrays.asList("share complete!"), shareLog());
	}

	@Test
	public void weChatSmsAndMomentsComplete() {
		SqrShare.share(2, "share.png", "", "hello", "");
		// Types 3 and 4 complete with text alone when given an empty asset name.
		SqrShare.share(3, "", "", "hello", "");
		SqrShare.share(4, "", "", "hello", "");
		assertEquals(Arrays.asList("share complete!", "share complete!", "share complete!"), shareLog());
	}

	@Test
	public void unknownTypeAndMissingAssetShareNothing() {
		// Type 5 is not a known share type. A missing asset also gives no share, for type 2 and
		// type 4 alike, so nothing under the share prefix is logged.
		SqrShare.share(5, "share.png", "", "hello", "");
		SqrShare.share(2, "missing.png", "", "hello", "");
		SqrShare.share(4, "missing.png", "", "hello", "");
		assertEquals(Arrays.asList(), shareLog());
	}

	@Test
	public void videoPlaysInOneViewAndReportsCompletionAndStop() {
		// MediaInfo(1000, 0) describes a 1000 ms clip prepared with no delay, so idling 1000 ms
		// plays it to its end.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int children = decor.getChildCount();
		// Reflection reaches VideoView's private mPlayer and the shadow's videoWidth and
		// videoHeight fields; renaming any of these fields makes these calls fail.
		MediaPlayer player = ReflectionHelpers.getField(VideoView.getInstance(), "mPlayer");
		ReflectionHelpers.setField(shadowOf(player), "videoWidth", 1280);
		ReflectionHelpers.setField(shadowOf(player), "videoHeight", 720);

		// Trace: this play gives "video 0" and a size, and the clip ending at 1000 ms gives "video
		// 1". The second play gives "video 0" and the same size again, and stopVideoS gives "video
		// 2". Width 320 times 720/1280 gives height 180, which fits under 470.
		VideoView.playVideoS("clip.mp4", 0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		VideoView.playVideoS("clip.mp4", 0);
		shadowOf(Looper.getMainLooper()).idle();
		VideoView.stopVideoS();

		// A 1280x720 video fits the 320x470 window at 320x180, the first time too.
		assertEquals(Arrays.asList("video 0", "size 320x180", "video 1", "video 0", "size 320x180", "video 2"),
				GameShadows.CALLS);
		// Two plays add the view to the decor only once, and it stays attached there.
		assertEquals(children + 1, decor.getChildCount());
		assertSame(decor, VideoView.getInstance().getParent());
	}

	@Test
	public void videoErrorEndsThePlayback() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
			// An error at 500 ms comes before the clip's 1000 ms end and must also be reported as
			// state 1.
			info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return info;
		});
		VideoView.playVideoS("clip.mp4", 0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		assertTrue(GameShadows.CALLS.contains("video 1"));
	}

	@Test
	public void deviceHelperGivesIdAndFingerprint() {
		// READ_PHONE_STATE is granted because reading the device id needs it; the id and operator
		// name come from the shadowed TelephonyManager.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setNetworkOperatorName("CMCC");

		DeviceHelper helper = new DeviceHelper(activity);
		assertEquals("860000000000001", helper.getDeviceId());
		// The fingerprint joins id, manufacturer, product, model, release and operator name with
		// slashes.
		assertEquals("860000000000001/" + Build.MANUFACTURER + "/" + Build.PRODUCT + "/" + Build.MODEL + "/"
				+ Build.VERSION.RELEASE + "/CMCC", helper.getDeviceFingerPrint());
	}
}
