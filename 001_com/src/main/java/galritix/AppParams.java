/*
 * Collects app, device and signed-in user values into one key-value map when constructed. User id
 * and nickname are added only when user info is available, and every other entry is put
 * unconditionally. addParam lets callers add entries afterwards, and a repeated key replaces its
 * earlier value.
 */
package galritix;

import com.de.aligame.tv.models.BaodianUserInfo;
import com.yunos.mc.global.McConfig;

import java.util.HashMap;

public final class AppParams {
	HashMap<String, Object> params = new HashMap<String, Object>();

	public AppParams() {
		params.put("app_id", AppInfo.getAppId());
		params.put("app_version", AppInfo.getAppVersion());
		params.put("channel", AppInfo.getChannel());
		params.put("os", AppInfo.getOs());
		params.put("os_version", AppInfo.getOsVersion());
		BaodianUserInfo userInfo = UserInfoHelper.getInstance(
				McConfig.getGlobalContext()).getUserInfo();
		if (userInfo != null) {
			params.put("userid", userInfo.getUserId());
			params.put("usernick", userInfo.getUserNick());
		}
		params.put("utdid", AppInfo.getUtdid());
		params.put("sdk_version", AppInfo.getSdkVersion());
		params.put("device_model", AppInfo.getDeviceModel());
		params.put("resolution", AppInfo.getResolution());
		params.put("imei", AppInfo.getImei());
		params.put("imsi", AppInfo.getImsi());
	}

	public final void addParam(String key, Object value) {
		params.put(key, value);
	}

}
