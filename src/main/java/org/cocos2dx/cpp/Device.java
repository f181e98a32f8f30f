/*
 * Gives the cocos2d-x layer device helpers: vibration, a channel string, the user id from
 * ScoreInterface, and a lasting device id and model name. init must run first, because vibration
 * and the id lookup read the stored activity. The id and the name are cached in static fields and
 * saved through Cocos2dxHelper storage, so they stay the same across calls and launches.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.rendara.net.ScoreInterface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class Device {
    
    /**
     * Null until init runs, and Shake and GetDeviceGuid dereference it.
     */
    private static Activity mActivity = null;
    
    public static void init(Activity activity) {
    	mActivity=activity;
    }
    
    /**
     * Simply vibrate for a while.
     * 震动
     * @param duration
     *            How many milliseconds to vibrate.
     */
    private static void Shake(int duration){
        Vibrator vibrator=(Vibrator)mActivity.getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
    }
    
	// 渠道号
	private static String mChannel = "unknown";

	private static String mDeviceGuid = "";
	private static String mDeviceName = "";

	private static String DEVICE_GUID_PREF_KEY = "DeviceGuid";
	private static String DEVICE_NAME_PREF_KEY = "DeviceName";
	
	
	/**
	 * 获取渠道号
	 */
	@SuppressWarnings("unused")
	private static String GetChannel(){
		return mChannel;
	}
	
	@SuppressWarnings("unused")
	private static String GetJxmLoginUserId(){
		return ScoreInterface.userId;
	}

	@SuppressWarnings("unused")
	private static String GetDeviceGuid(){
		// Checks the in-memory cache first, then the stored preference, and only then builds a new
		// id from the telephony device id joined with ANDROID_ID, with a null treated as empty.
		if(mDeviceGuid.isEmpty()){
			mDeviceGuid = Cocos2dxHelper.getStringForKey(DEVICE_GUID_PREF_KEY, "");
			if(mDeviceGuid.isEmpty()){
				
				TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
				String tmDevice = tm.getDeviceId();
				if(tmDevice == null)
					tmDevice = "";
				
				String androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
				if(androidId == null)
					androidId = "";
				
				mDeviceGuid = tmDevice + androidId;
				if(mDeviceGuid.isEmpty()){
					// When both sources are empty a random UUID is used, so the id can't be
					// rebuilt once the stored value is lost.
					mDeviceGuid = UUID.randomUUID().toString();
				}
				
				mDeviceGuid = EncodeDeviceGuid(mDeviceGuid);
				
				// An empty result, which happens when MD5 is unavailable, is neither stored nor
				// cached, so the next call tries again.
				if(!mDeviceGuid.isEmpty()){
					Cocos2dxHelper.setStringForKey(DEVICE_GUID_PREF_KEY, mDeviceGuid);
				}
			}
		}
		return mDeviceGuid;
	}
	
	private static String EncodeDeviceGuid(String deviceGuid){
		if(deviceGuid == null || deviceGuid.isEmpty()) 
			return "";
		
		String re_md5 = "";
		try{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(deviceGuid.getBytes());
			byte[] b = md.digest( );

			StringBuffer buf = new StringBuffer();
			for (int offset = 0; offset < b.length; offset++) {
				// Masking with 0xFF stops sign extension, so byte -1 prints as "ff". The 16-byte
				// digest gives 32 lowercase hex characters.
				buf.append(String.format("%02x", 0xFF & b[offset]));
			}
			re_md5 = buf.toString();
	   
		}catch(NoSuchAlgorithmException e){
		}
		return re_md5;
	}
	
	@SuppressWarnings("unused")
	private static String GetDeviceName(){
		if(mDeviceName.isEmpty()){
			mDeviceName = Cocos2dxHelper.getStringForKey(DEVICE_NAME_PREF_KEY, "");
			if(mDeviceName.isEmpty()){
				mDeviceName = Build.MODEL;
				// An empty model is not stored, so it is looked up again on every call.
				if(!mDeviceName.isEmpty())
					Cocos2dxHelper.setStringForKey(DEVICE_NAME_PREF_KEY, mDeviceName);
			}
		}
		return mDeviceName;
	}
}
