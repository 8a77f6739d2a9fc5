/*
 * Drives billing through MMUtils the way the game does, against the stub Purchase SDK. It checks
 * the game callbacks recorded in GameShadows.CALLS and the IAPHandler messages that show up in the
 * captured System.out. Each test relaunches znm so that a fresh MMUtils is built around it. The
 * main looper must be idled before billing answers and handler messages arrive.
 */
package com.alvoria.company11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's billing calls, made as the game makes them, through MMUtils' static methods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GameShadows.ShadowMMUtils.class, GameShadows.ShadowVideoView.class })
public class MMUtilsTest {
	private static final String PAYCODE = "30000883210401";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void launch() {
		MMUtils.uniqueInstance = null;
		// Purchase is a process-wide singleton, so the paid flag and remembered orders left by an
		// earlier test are reset here.
		Purchase.getInstance().answerPaid(false);
		Purchase.getInstance().clearCache(null);
		Robolectric.buildActivity(znm.class).setup();
		GameShadows.CALLS.clear();
		stdout = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	// Orders, then idles so the stub's posted billing answer runs. The first CALLS entry is then
	// "order <paycode> <tradeId>", and the text after its last space is the trade id, for example
	// "3" from "order <paycode> 3". The id comes from the stub's counter, so callers must not
	// assume a fixed value, and CALLS must be empty beforehand.
	private String orderAndIdle() {
		MMUtils.order(PAYCODE);
		shadowOf(Looper.getMainLooper()).idle();
		String order = GameShadows.CALLS.get(0);
		return order.substring(order.lastIndexOf(' ') + 1);
	}

	@Test
	public void unpaidOrderReportsItsTradeIdButNoBillingResult() {
		String tradeId = orderAndIdle();

		assertEquals(Arrays.asList("order " + PAYCODE + " " + tradeId), GameShadows.CALLS);
		assertTrue(out.toString().contains("what=" + IAPHandler.BILL_FINISH));
	}

	@Test
	public void paidOrderReportsStatusOneWithTheOrdersTradeId() {
		Purchase.getInstance().answerPaid(true);
		// A query with another trade id comes first and its callback is cleared. The getTraceId
		// check below can then only pass if the paid billing set the id.
		MMUtils.query(PAYCODE, "an earlier trace id");
		shadowOf(Looper.getMainLooper()).idle();
		GameShadows.CALLS.clear();

		String tradeId = orderAndIdle();

		assertEquals(Arrays.asList("order " + PAYCODE + " " + tradeId, "orderRet 1 " + PAYCODE + " " + tradeId),
				GameShadows.CALLS);
		assertEquals(tradeId, MMUtils.Inst().getTraceId());
	}

	@Test
	public void queryAnswersFromPaidOrdersUntilTheCacheIsCleaned() {
		Purchase.getInstance().answerPaid(true);
		String tradeId = orderAndIdle();
		GameShadows.CALLS.clear();

		// Query answers reach CALLS at once, because the stub answers synchronously; the idle
		// below only delivers the handler's QUERY_FINISH message. After clean() the same query
		// finds no paid order, so QUERY_OK turns into QUERY_NOT_PAID.
		MMUtils.query(PAYCODE, tradeId);
		MMUtils.Inst().clean();
		MMUtils.query(PAYCODE, tradeId);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(
				"queryRet " + PurchaseCode.QUERY_OK + " " + PAYCODE + " " + PurchaseCode.getReason(PurchaseCode.QUERY_OK),
				"queryRet " + PurchaseCode.QUERY_NOT_PAID + " " + PAYCODE + " " + PurchaseCode.getReason(PurchaseCode.QUERY_NOT_PAID)),
				GameShadows.CALLS);
		assertTrue(out.toString().contains("what=" + IAPHandler.QUERY_FINISH));
	}

	@Test
	public void unsubscribeEndsTheStoredPayCodesOrder() {
		Purchase.getInstance().answerPaid(true);
		String tradeId = orderAndIdle();
		GameShadows.CALLS.clear();

		// unsubscribe takes no pay code. UNSUB_OK in arg1 shows that it used the last order's pay
		// code, since the stub gives that code only when it removed a remembered order. The later
		// query then finds nothing paid.
		MMUtils.Inst().unsubscribe();
		MMUtils.query(PAYCODE, tradeId);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(out.toString().contains("what=" + IAPHandler.UNSUB_FINISH + " arg1=" + PurchaseCode.UNSUB_OK));
		assertTrue(GameShadows.CALLS.get(0).startsWith("queryRet " + PurchaseCode.QUERY_NOT_PAID));
	}

	@Test
	public void orderBeforeInitIsCaughtAndPrinted() {
		// With no MMUtils instance, order must catch the NullPointerException and print it to
		// System.err instead of throwing, and no game callback may run.
		MMUtils.uniqueInstance = null;
		PrintStream stderr = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			MMUtils.order(PAYCODE);
		} finally {
			System.setErr(stderr);
		}
		assertTrue(err.toString().contains("NullPointerException"));
		assertTrue(GameShadows.CALLS.isEmpty());
	}

	@Test
	public void showDialogShowsNameAndTraderIdUntilItsButtonCloses() {
		MMUtils.Inst().showDialog("Gold", "T-42");
		// Idled before the lookup, so a dialog shown from a posted task is found too.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gold", shadowOf(dialog).getTitle().toString());
		assertEquals("T-42", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
