/*
 * Tests for YunOS by reading the ro.yunos.version system property through reflection on the hidden
 * SystemProperties class. An empty value or any reflection failure means false.
 */
package galritix;

import android.content.Context;
import android.text.TextUtils;

public class DeviceUtils {

	/** Whether the system properties name a YunOS version. */
	public static boolean isYunosSystem() {
		try {
			Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
					.invoke(null, "ro.yunos.version");
			return !TextUtils.isEmpty((String) version);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isSupportAuthorize(Context context) {
		return context != null;
	}
}
