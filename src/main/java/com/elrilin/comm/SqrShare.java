/*
 * Shares a picture or text through ShareSDK to Sina Weibo, WeChat, WeChat Moments or SMS. init
 * must run first: it builds the single instance that the static share method dispatches through by
 * a numeric type, and that instance holds the activity used to open assets. Weibo takes a file
 * path, so its picture is first copied out of the assets into writePath. The WeChat paths decode
 * the asset into a bitmap instead. Each platform gets a listener that only logs completion, error
 * or cancel.
 */
package com.elrilin.comm;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class SqrShare {
	private static SqrShare instance;
	private Activity mainActivity = null;
	public static void init(Activity act) {
	    instance = new SqrShare(act);
	}
	/**
	 * Types 1 to 4 pick Weibo, WeChat, SMS and Moments in that order; any other type does nothing.
	 */
	public static void share(int type,String pic,String url,String text, String writePath) {
		Log.i("SqrShare", String.valueOf(type));
	    Log.i("SqrShare", pic);
	    Log.i("SqrShare", url);
	    Log.i("SqrShare", text);
	    
		switch(type) {
		case 1:
			final String filepath = instance.getAbsolutePath(pic, writePath);
			instance.sendToWeibo(filepath, url, text);
			break;
		case 2:
			instance.sendToWenXin(pic, url, text);
			break;
		case 3:
			instance.sendToSMS(text);
			break;
		case 4:
			instance.sendToWenXinGroup(pic, url, text);
			break;
		default:
			break;
		}
	}
	// Copies an asset into writePath so that it can be shared by file path
	public String getAbsolutePath(String assetName,String writePath) {
		
		// An empty name is returned unchanged and nothing is copied.
		String toStorageFileName = assetName;
		
		if(!assetName.equals("")) {
			// The copy keeps only the asset's extension: asset "img/a.png" with writePath
			// "/sdcard/x" gives "/sdcard/x/sqr_share_photo.png", which each share overwrites.
			toStorageFileName = writePath + "/sqr_share_photo" + assetName.substring(assetName.lastIndexOf('.'));
			
			Log.i("SqrShare", toStorageFileName);
			
			InputStream inputStream = null;
			OutputStream outputStream = null;
			
			try {
				byte bt[] = new byte[1024];
				
				File file = new File(toStorageFileName);
				file.createNewFile();
				inputStream   =   mainActivity.getAssets().open(assetName);
				outputStream   =  new FileOutputStream(file);
				int c   =   0;
				
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((c = inputStream.read(bt))   !=  -1){
					outputStream.write(bt, 0, c);
				}
				
				outputStream.close();
				inputStream.close();
			} catch (IOException e) {
			     try {
			    	 if (inputStream != null)
			    		 inputStream.close();
			    	 if (outputStream != null)
			    		 outputStream.close();
			     } catch (IOException e1) {
			    	 e1.printStackTrace();
			     }
				e.printStackTrace();
			}
		} 
		
		return toStorageFileName;
		
	}
	
	public SqrShare(Activity activity) {
		mainActivity = activity;
	    ShareSDK.initSDK(mainActivity);
	}
	/**
	 * Each platform fetched here gets a new logging listener.
	 */
	public Platform getPlatform(String name){
	    Platform p = ShareSDK.getPlatform(mainActivity, name);
	    p.setPlatformActionListener(getPlatformActionListener());
	    return p;
	}
	public PlatformActionListener getPlatformActionListener(){
	    return new PlatformActionListener() {
	        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
	        	Log.i("SqrShare", "share complete!");
	        }
	        public void onError(Platform platform, int i, Throwable t) {
	        	Log.i("SqrShare", "share error!", t);
	        }
	        public void onCancel(Platform platform, int i) {
	        	Log.i("SqrShare", "share cancel!");
	        }
	    };
	}
	public void sendToWeibo(String pic,String url,String text) {
		Platform sina = getPlatform("SinaWeibo");
	    SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
	    sp.text=text;
	    
	    // Weibo gets the copied file's path, not the asset name.
	    sp.imagePath=pic;
	    sina.share(sp);
	}
	public void sendToWenXin(String pic,String url,String text) {
		Platform wechat = getPlatform("Wechat");
		Wechat.ShareParams sp=new Wechat.ShareParams();
		
	    sp.text=text;
	    
	    // With a picture the share is an image decoded from the asset; a failed read ends the
	    // share instead of falling back to text.
	    if(!pic.equals("")){
	    	sp.shareType = Platform.SHARE_IMAGE;
	    	
	    	try {
				InputStream in = mainActivity.getAssets().open(pic);
				sp.imageData = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				
				return;
			}	    		    	
	    }
	    else {
		    sp.shareType = Platform.SHARE_TEXT; 	    	
	    }
	    sp.title="";	    
	    wechat.share(sp);
	}
	
	public void sendToWenXinGroup(String pic,String url,String text) {
		
		Platform wxmoments = getPlatform("WechatMoments");
		WechatMoments.ShareParams sp=new WechatMoments.ShareParams();

	    sp.text=text;
	    // Same image-or-text choice as sendToWenXin, sent to Moments.
	    if(!pic.equals("")) {
	    	sp.shareType = Platform.SHARE_IMAGE;
	    	
	    	try {
				InputStream in = mainActivity.getAssets().open(pic);
				sp.imageData = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				
				return;
			}	    	
	    } else {
	    	 sp.shareType = Platform.SHARE_TEXT;	    	
	    }
	    sp.title="";
	    
	    wxmoments.share(sp);
	}
	public void sendToSMS(String text) {
		Platform sms = getPlatform("ShortMessage");
	    ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
	    sp.text=text;
	    sp.address="";
	    sms.share(sp);
	}	
}
