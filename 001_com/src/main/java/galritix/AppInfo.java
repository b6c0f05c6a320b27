/*
 * Static getters that read app and device facts on each call from the context that SdkContext.init
 * stored in McConfig. The app id is SdkContext's key. Lookups that throw give "" instead of
 * failing.
 */
package galritix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.de.aligame.api.GalriTix;
import com.yunos.mc.global.McConfig;

/**
 * The app and device fields of AppParams, read from the context init was given.
 */
public class AppInfo {

	private static Context context() {
		return McConfig.getGlobalContext();
	}

	public static String getAppId() {
		return SdkContext.getAppKey();
	}

	public static String getAppVersion() {
		try {
			// The manifest's versionName, or "" if the package lookup throws.
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getChannel() {
		try {
			Object channel = context().getPackageManager().getApplicationInfo(context().getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("channel_id");
			return channel == null ? "" : channel.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOs() {
		return "android";
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getUtdid() {
		// The system's ANDROID_ID setting for this device.
		return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSdkVersion() {
		return GalriTix.getSdkVersion();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getResolution() {
		DisplayMetrics dm = context().getResources().getDisplayMetrics();
		// Width then height in pixels, for example "1920x1080".
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/** The IMEI, or "" where the system refuses it. */
	public static String getImei() {
		try {
			// Reading the device id needs phone permission; a refusal throws, and that is caught
			// below.
			return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	/** The IMSI, or "" where the system refuses it. */
	public static String getImsi() {
		try {
			return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}
}
