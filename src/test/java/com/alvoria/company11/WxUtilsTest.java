/*
 * Launches znm with intents shaped like WeChat's response and checks the toast that znm.onResp
 * shows. The IWXAPI stub reads the error code from the intent's EXTRA_ERR_CODE extra during the
 * launch.
 */
package com.alvoria.company11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** WeChat starts the app with its response; znm.onResp shows the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameShadows.ShadowMMUtils.class, GameShadows.ShadowVideoView.class })
public class WxUtilsTest {
	@Before
	public void reset() {
		MMUtils.uniqueInstance = null;
	}

	private String toastAfterLaunch(Intent intent) {
		// Cleared first, so a null result means this launch showed no toast, not that an earlier
		// toast was left over.
		ShadowToast.reset();
		Robolectric.buildActivity(znm.class, intent).setup();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Intent response(int errCode) {
		return new Intent(RuntimeEnvironment.getApplication(), znm.class).putExtra(IWXAPI.EXTRA_ERR_CODE, errCode);
	}

	@Test
	public void responseCodesShowSuccCancelOrFail() {
		assertEquals("succ", toastAfterLaunch(response(BaseResp.ErrCode.ERR_OK)));
		assertEquals("cancel", toastAfterLaunch(response(BaseResp.ErrCode.ERR_USER_CANCEL)));
		// ERR_AUTH_DENIED is the only failing code tried here.
		assertEquals("fail", toastAfterLaunch(response(BaseResp.ErrCode.ERR_AUTH_DENIED)));
	}

	@Test
	public void plainLaunchShowsNoToast() {
		// Without the extra, the stub's handleIntent returns false before calling onResp, so no
		// toast appears.
		assertNull(toastAfterLaunch(new Intent(RuntimeEnvironment.getApplication(), znm.class)));
	}
}
