/*
 * Robolectric shadows that replace MMUtils' game callbacks and VideoView's surface holder and
 * video callback. Each replacement only appends a line to the static CALLS list, and the real
 * method bodies never run under these shadows. Tests can then assert exactly which callbacks ran
 * and in what order.
 */
package com.alvoria.company11;

import com.elrilin.comm.VideoView;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test shadows that stand for the game's native side: each callback it gets is written to CALLS. */
public class GameShadows {
	/**
	 * Shared by every test and never cleared here; each test clears it in its own setup before
	 * asserting on it.
	 */
	public static final List<String> CALLS = new ArrayList<String>();

	@Implements(MMUtils.class)
	public static class ShadowMMUtils extends ShadowActivity {
		@Implementation
		protected void IAPInitFinishCallback() {
			CALLS.add("init");
		}

		@Implementation
		protected void IAPOrderCallback(String paycode, String traderId) {
			CALLS.add("order " + paycode + " " + traderId);
		}

		@Implementation
		protected void IAPOrderRetCallback(int re, String paycode, String trador) {
			CALLS.add("orderRet " + re + " " + paycode + " " + trador);
		}

		@Implementation
		protected void IAPQueryRetCallback(int re, String paycode, String reason) {
			CALLS.add("queryRet " + re + " " + paycode + " " + reason);
		}
	}

	@Implements(VideoView.class)
	public static class ShadowVideoView extends ShadowSurfaceView {
		/**
		 * The same fake holder is returned by every getHolder call, so each setFixedSize the view
		 * makes is logged, for example "size 320x180".
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public void setFixedSize(int width, int height) {
				CALLS.add("size " + width + "x" + height);
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Implementation
		protected void videoCallback(int state) {
			CALLS.add("video " + state);
		}
	}
}
