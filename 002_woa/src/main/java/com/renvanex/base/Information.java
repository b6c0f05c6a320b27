/*
 * Reports details of the device and app, read from Build, the resources, the connectivity and
 * telephony services, and the package info BaseSdk passed in. Most values are read again on each
 * call rather than stored.
 */
package com.renvanex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * What the statistics know of this device and app.
 */
public class Information {
	private final Context context;
	private final PackageInfo packageInfo;

	Information(Context context, PackageInfo packageInfo) {
		this.context = context;
		this.packageInfo = packageInfo;
	}

	public String getDeviceId() {
		return BaseSdk.deviceId(context);
	}

	public String getDeviceType() {
		return Build.MANUFACTURER;
	}

	public String getDeviceVersionCode() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public String getDeviceOS() {
		return "android";
	}

	public String getDeviceMobile() {
		return Build.MODEL;
	}

	public String getDeviceOsVer() {
		return Build.VERSION.RELEASE;
	}

	public String getDevicePixel() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// In physical pixels, e.g. "1280x720".
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	/** "wifi", "mobile" or "none". */
	public String getDeviceNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both come out as "none".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// Every connected type other than Wi-Fi, Ethernet included, reports "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** The carrier's name, or "" where the system refuses it. */
	public String getDeviceCarrier() {
		try {
			// Any failure here, a missing telephony service included, falls to the catch and gives
			// "".
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String name = tm.getNetworkOperatorName();
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	public String getAppVersionName() {
		return packageInfo.versionName;
	}

	public String getAppVersionCode() {
		// The integer versionCode as text, e.g. "12".
		return String.valueOf(packageInfo.versionCode);
	}
}
