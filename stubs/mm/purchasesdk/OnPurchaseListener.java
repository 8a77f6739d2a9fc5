// Stand-in for the listener type of China Mobile's MM billing SDK (not served by any registry):
// one finish callback for each step that the game's IAPHandler knows (init, billing, query,
// unsubscribe), each carrying a PurchaseCode.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	/** Keys of the map that a billing or query answer carries. */
	String PAYCODE = "Paycode";
	String TRADEID = "TradeID";

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap<String, String> arg);

	void onQueryFinish(int code, HashMap<String, String> arg);

	void onUnsubscribeFinish(int code);
}
