/*
 * Launching znm from a clean state must bind MMUtils to that activity with a listener and report
 * billing init to the game exactly once. It must also register the WeChat API and create the
 * VideoView.
 */
package com.alvoria.company11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.elrilin.comm.VideoView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: Android launches znm. Run alone with -Drobolectric.logging=stdout to see the app's log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameShadows.ShadowMMUtils.class, GameShadows.ShadowVideoView.class })
public class StartTest {
	@Before
	public void reset() {
		// MMUtils and CALLS are static and outlive a test, so both are reset before each launch.
		MMUtils.uniqueInstance = null;
		GameShadows.CALLS.clear();
	}

	@Test
	public void launchInitsBillingWeChatShareAndVideo() {
		znm activity = Robolectric.buildActivity(znm.class).setup().get();

		assertSame(activity, MMUtils.Inst().getContext());
		assertNotNull(MMUtils.Inst().getListener());
		// A list of one entry: a second init during launch would add a second "init".
		assertEquals(Arrays.asList("init"), GameShadows.CALLS);
		assertNotNull(WxUtils.api);
		assertNotNull(VideoView.getInstance());
	}
}
