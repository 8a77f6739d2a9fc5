// Stand-in for the result codes of China Mobile's MM billing SDK (not served by any registry).
package mm.purchasesdk;

public final class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 101;
	public static final int QUERY_OK = 102;
	public static final int UNSUB_OK = 103;
	public static final int BILL_NOT_PAID = 401;
	public static final int QUERY_NOT_PAID = 402;
	public static final int UNSUB_NOT_ORDERED = 403;

	private PurchaseCode() {
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case ORDER_OK:
			return "paid";
		case QUERY_OK:
			return "ordered and paid";
		case UNSUB_OK:
			return "unsubscribed";
		case BILL_NOT_PAID:
			return "not paid";
		case QUERY_NOT_PAID:
			return "no paid order";
		case UNSUB_NOT_ORDERED:
			return "nothing ordered";
		default:
			return "unknown code " + code;
		}
	}
}
