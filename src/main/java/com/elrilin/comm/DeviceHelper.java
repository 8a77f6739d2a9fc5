/*
 * Reads device identity through the activity's TelephonyManager: getDeviceId returns the telephony
 * id alone, and getDeviceFingerPrint joins it with manufacturer, product, model, OS release and
 * network operator name, separated by slashes.
 */
package com.elrilin.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceHelper {
	private Activity inst;
	
	public DeviceHelper(Activity act)
	{
		inst = act; 
	}
	
	public String getDeviceId()
	{
		TelephonyManager telephonyManager= (TelephonyManager)inst.getSystemService(Context.TELEPHONY_SERVICE);
	    return telephonyManager.getDeviceId(); 
	}
	
	public String getDeviceFingerPrint()
	{
		TelephonyManager telephonyManager= (TelephonyManager)inst.getSystemService(Context.TELEPHONY_SERVICE);
	    return telephonyManager.getDeviceId() + "/" + Build.MANUFACTURER + "/" + Build.PRODUCT + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + telephonyManager.getNetworkOperatorName();
	}
}
