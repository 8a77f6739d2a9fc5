/*
 * Receives the billing SDK's four finish callbacks. Each one is always posted to IAPHandler first,
 * with the result code as arg1 and any answer map as obj, and only then is the game told.
 * Unsubscribe results and unpaid billings never get past the handler.
 */
package com.alvoria.company11;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.PurchaseCode;

/**
 * The MM SDK's listener: every finish is posted to the IAPHandler under its code, and the game
 * hears of init, paid billings and queries through MMUtils' callbacks.
 */
public class IAPListener implements OnPurchaseListener {
	private znm context;
	private IAPHandler iapHandler;

	public IAPListener(znm context, IAPHandler iapHandler) {
		this.context = context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
		MMUtils.Inst().IAPInitFinishCallback();
	}

	@Override
	public void onBillingFinish(int code, HashMap<String, String> arg) {
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0, arg).sendToTarget();
		// Any other code, such as BILL_NOT_PAID from the stub SDK, reaches only the handler. That
		// is why MMUtilsTest's unpaid order sees no orderRet callback.
		if (code == PurchaseCode.ORDER_OK) {
			// Stored before onBillingFinish runs; MMUtilsTest expects the paid order's orderRet
			// callback and getTraceId to carry this same trade id.
			MMUtils.Inst().setTraceId(arg.get(OnPurchaseListener.TRADEID));
			context.onBillingFinish();
		}
	}

	@Override
	public void onQueryFinish(int code, HashMap<String, String> arg) {
		iapHandler.obtainMessage(IAPHandler.QUERY_FINISH, code, 0, arg).sendToTarget();
		// Unlike billing, every query result reaches the game, paid or not, together with the
		// code's reason text.
		MMUtils.Inst().IAPQueryRetCallback(code, arg.get(OnPurchaseListener.PAYCODE), PurchaseCode.getReason(code));
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.UNSUB_FINISH, code, 0).sendToTarget();
	}
}
