package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the alarm server (alarm.example, do=alarm.index, a GET): answers the alarms a run
 * or a test fed in.
 */
public class Alarms {
	private static JSONArray alarms = new JSONArray();

	public static synchronized void feed(JSONArray alarmInfo) {
		alarms = alarmInfo;
	}

	static final StubServer.Routes ROUTES = new StubServer.Routes() {
		public JSONObject answer(String action, JSONObject body) throws Exception {
			synchronized (Alarms.class) {
				return action.equals("alarm.index") ? new JSONObject().put("result", true).put("alarm_info", alarms) : null;
			}
		}
	};
}
