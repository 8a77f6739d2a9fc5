/*
 * Handler that passes each message to the base handler, then prints it unless its what code is
 * INIT_FINISH, which is ignored; the other three codes fall to the default branch and print like
 * any unknown code.
 */
package com.alvoria.company11;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
	public final static int INIT_FINISH = 10000;
	public final static int BILL_FINISH = 10001;
	public final static int QUERY_FINISH = 10002;
	public final static int UNSUB_FINISH = 10003;

	private znm context = null;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			
			break;
	
		default:
			System.out.println("Handle Message ");
			System.out.println(msg);
		}
	}
}
