/*
 * Keeps one purchase helper tied to the game activity znm. Init creates it, and onInit sets up the
 * Purchase SDK with an IAPListener built around an IAPHandler. The static order and query methods
 * store the pay code (and trace id) and then ask the activity to run the request. The activity
 * reads those fields and the listener back through the getters, so the setters must run before the
 * activity's order or query. The native methods carry results back into the game's library.
 */
package com.alvoria.company11;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import mm.purchasesdk.Purchase;

public class MMUtils extends Activity{
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final int PRODUCT_NUM = 1;
	public static MMUtils uniqueInstance = null;
	private int mProductNum = PRODUCT_NUM;
	public static Purchase purchase;
	private String mPaycode;
	private String mTraceId;
	private znm mContext;
	private IAPListener mListener; 
	public MMUtils(znm context) {
		this.mContext = context;
	}
	/**
	 * Only the first call creates the instance; later calls keep the first context even if a
	 * different activity is passed.
	 */
	public static void Init(znm context){
		if(uniqueInstance == null){
			uniqueInstance = new MMUtils(context);
		}
	}
	public static MMUtils Inst(){
		return uniqueInstance;
	}
	public IAPListener getListener(){
		return mListener;
	}
	public znm getContext(){
		return mContext;
	}
	// 此处为SDK 初始化，即游戏初始化
	public void onInit(Context context) {
		System.out.println("MM - onCreate");
		IAPHandler handler = new IAPHandler();
		// 创建监听器
		mListener = new IAPListener(mContext, handler);
		// 初始化purchage
		purchase = Purchase.getInstance();
		// 设置ID
		try {
			// Each SDK step has its own catch, so a failed setAppInfo still lets init run.
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 初始化购买组件
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// 请求计费接口(游戏参数可以利用静态变量传递)
	public void setPayCode(String paycode){
		mPaycode = paycode;
	}
	public String getPayCode(){
		return mPaycode;
	}
	public void setTraceId(String traceid){
		mTraceId = traceid;
	}
	public String getTraceId(){
		return mTraceId;
	}
	public void clean(){
		try {
			purchase.clearCache(mContext);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Posts to the UI thread, so callers on other threads can show the dialog.
	 */
	public void showDialog(final String name,final String traderId){
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mContext).setTitle(name).setMessage(traderId)
						.setPositiveButton("OK", null).show();
			}
		});
	}
	//计费完成后游戏接收反馈。
	public native void IAPOrderCallback(String paycode,String traderId);			//参数为计费点，成功后返回交易号到游戏
	public native void IAPInitFinishCallback();										//初始化完成后调用游戏计费点
	public native void IAPQueryRetCallback(int re, String paycode, String reason);	//查询是否已计费完成
	public native void IAPOrderRetCallback(int re, String paycode, String trador);	//计费完成后是否成功
	public void unsubscribe() {
		try {
			purchase.unsubscribe(mContext, mPaycode, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Called before Init, Inst() is null and the resulting exception is caught and printed here.
	 */
	public static void order(String paycode){
		try {
			MMUtils.Inst().setPayCode(paycode);
			MMUtils.Inst().getContext().order();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void query(String paycode,String traceid){
		try{
			MMUtils.Inst().setPayCode(paycode);
			MMUtils.Inst().setTraceId(traceid);
			MMUtils.Inst().getContext().query();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
