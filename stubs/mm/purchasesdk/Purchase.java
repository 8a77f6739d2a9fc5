// Stand-in for China Mobile's MM billing SDK (not served by any registry). It takes no payment:
// an order gets its own trade id and is remembered, and its billing answer, posted to the main
// looper after order() has returned as a payment dialog's would be, is "not paid". Only a test's
// own call to answerPaid(true) makes it answer paid; nothing in the app does.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Purchase {
	private static Purchase instance;

	/** Remembered orders: trade id to pay code, and the trade ids that were paid. */
	private final Map<String, String> orders = new LinkedHashMap<String, String>();
	private final Set<String> paid = new HashSet<String>();
	private String appId;
	private String appKey;
	private long lastTradeId;
	private boolean answerPaid;

	private Purchase() {
	}

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: whether the next billings answer paid. */
	public void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		if (appId == null || appKey == null) {
			throw new IllegalStateException("setAppInfo must come before init");
		}
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public String order(Context context, String paycode, int quantity, String userData,
			final OnPurchaseListener listener) {
		final String tradeId = String.valueOf(++lastTradeId);
		final int code = answerPaid ? PurchaseCode.ORDER_OK : PurchaseCode.BILL_NOT_PAID;
		orders.put(tradeId, paycode);
		if (answerPaid) {
			paid.add(tradeId);
		}
		final HashMap<String, String> arg = answer(paycode, tradeId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, arg);
			}
		});
		return tradeId;
	}

	/** Answers whether a remembered order for the pay code (and the trade id, when given) was paid. */
	public void query(Context context, String paycode, String tradeId, OnPurchaseListener listener) {
		for (Map.Entry<String, String> order : orders.entrySet()) {
			if (order.getValue().equals(paycode) && (tradeId == null || tradeId.equals(order.getKey()))
					&& paid.contains(order.getKey())) {
				listener.onQueryFinish(PurchaseCode.QUERY_OK, answer(paycode, order.getKey()));
				return;
			}
		}
		listener.onQueryFinish(PurchaseCode.QUERY_NOT_PAID, answer(paycode, tradeId));
	}

	public void unsubscribe(Context context, String paycode, OnPurchaseListener listener) {
		boolean ordered = orders.values().removeAll(Collections.singleton(paycode));
		paid.retainAll(orders.keySet());
		listener.onUnsubscribeFinish(ordered ? PurchaseCode.UNSUB_OK : PurchaseCode.UNSUB_NOT_ORDERED);
	}

	public void clearCache(Context context) {
		orders.clear();
		paid.clear();
	}

	private static HashMap<String, String> answer(String paycode, String tradeId) {
		HashMap<String, String> arg = new HashMap<String, String>();
		arg.put(OnPurchaseListener.PAYCODE, paycode);
		arg.put(OnPurchaseListener.TRADEID, tradeId);
		return arg;
	}
}
