/*
 * Game activity that loads the native game library when the class loads, then in onCreate sets up
 * purchases, the WeChat API, sharing and video. order and query run on the UI thread and read the
 * pay code, trace id and listener that MMUtils stored just before. Results go back through the
 * MMUtils native callbacks. onResp turns each WeChat response code into a toast.
 */
package com.alvoria.company11;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.elrilin.comm.SqrShare;
import com.elrilin.comm.VideoView;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class znm extends Cocos2dxActivity implements IWXAPIEventHandler {
	private Context context;
	public static Purchase purchase;
	static {
		// A load failure is only logged, so the activity still starts.
		Log.e("err", "before load games");
		try {
			System.loadLibrary("game");
		} catch (Error e) {
			Log.e("err", e.getMessage());
		}
		Log.e("err", "after load games");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		purchase = Purchase.getInstance();

		// Init must come before onInit because Inst() returns null until it has run.
		MMUtils.Init(this);
		MMUtils.Inst().onInit(context);
		WxUtils.registWxApi(this);
		SqrShare.init(this);
		VideoView.init(this);
	}
	
	public void order(){
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					purchase = Purchase.getInstance();
					// The trade id returned here goes straight to the game's native callback; the
					// quantity is fixed at 1.
					String trade_id = purchase.order(MMUtils.Inst().getContext(), MMUtils.Inst().getPayCode(), 1, "buyMoney",MMUtils.Inst().getListener());
					MMUtils.Inst().IAPOrderCallback(MMUtils.Inst().getPayCode(), trade_id);
				}
				
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void query() {
		try{
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					purchase = Purchase.getInstance();
					purchase.query(MMUtils.Inst().getContext(),MMUtils.Inst().getPayCode(),MMUtils.Inst().getTraceId(),MMUtils.Inst().getListener());
					System.out.println("qureyyy :::end");
					return ;
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void onBillingFinish(){
		try {
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					// Always reports 1 with the stored pay code and trace id, since this method
					// takes no result.
					MMUtils.Inst().IAPOrderRetCallback(1, MMUtils.Inst().getPayCode(), MMUtils.Inst().getTraceId());
					System.out.println("onBillingFinish :::end");
				}
				
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onReq(BaseReq req) {
		
	}

	public void onResp(BaseResp resp) {
		System.out.println("&&&&&&&&&&&&&");
		System.out.println("resp="+resp.errCode);
		switch (resp.errCode) {
		// ERR_AUTH_DENIED and every other code show the same fail toast.
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "succ", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "cancel", Toast.LENGTH_LONG).show();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "fail", Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(this, "fail", Toast.LENGTH_LONG).show();
			break;
		}
		
	}
}
