package stubserver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the TV SDK's gateway (gateway.example/api): a POST of {method, app_key, ...params}
 * answered as the methods' responses, or {"error_response":{code, msg}} for an empty or "error"
 * app_key, an unknown method, a missing parameter or a refused call. A run or test feeds it the
 * lottery activities and reads the scores and the requests it received. Sign-in approves every device
 * (each sign-in is a new user). The consume is billing: unpaid unless a test's own call to
 * setPaid(true) has set it paid.
 */
public class Gateway {

	private static final Map<String, String[]> PARAMS = new HashMap<String, String[]>();
	static {
		PARAMS.put("baodian.server.date.get", new String[0]);
		PARAMS.put("de.activity.info.get", new String[] {"device_id"});
		PARAMS.put("de.activity.luckydraw", new String[] {"device_id", "cert", "activity_id"});
		PARAMS.put("de.leaderboard.score.submit", new String[] {"type", "leaderboard_id", "score", "time"});
		PARAMS.put("de.data.report", new String[] {"event"});
		PARAMS.put("baodian.auth.token.get", new String[] {"device_id"});
		PARAMS.put("baodian.common.consume", new String[] {"access_token", "title", "price", "order_id", "notify_url"});
	}

	private static JSONArray activities = new JSONArray();
	private static final Map<String, Integer> draws = new HashMap<String, Integer>();
	private static final Map<String, List<JSONObject>> scores = new HashMap<String, List<JSONObject>>();
	private static final List<JSONObject> requests = new ArrayList<JSONObject>();
	private static final Set<String> tokens = new HashSet<String>();
	private static int users = 0;
	private static boolean paid = false;

	/** Sets the activities de.activity.info.get answers (each as the activity_v_o items). */
	public static synchronized void feedActivities(JSONArray fed) {
		activities = fed;
	}

	/** For tests only: whether the consume succeeds. */
	public static synchronized void setPaid(boolean enable) {
		paid = enable;
	}

	/** A copy of the scores received for the board, oldest first. */
	public static synchronized List<JSONObject> scores(String leaderboardId) {
		List<JSONObject> kept = scores.get(leaderboardId);
		return kept == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(kept);
	}

	/** The requests of the method received so far, oldest first. */
	public static synchronized List<JSONObject> requests(String method) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject r : requests) {
			if (method.equals(r.optString("method"))) {
				found.add(r);
			}
		}
		return found;
	}

	static final StubServer.Routes ROUTES = new StubServer.Routes() {
		public JSONObject answer(String action, JSONObject body) throws Exception {
			synchronized (Gateway.class) {
				requests.add(body);
				return route(body.optString("method"), body);
			}
		}
	};

	private static JSONObject error(int code, String msg) throws Exception {
		return new JSONObject().put("error_response", new JSONObject().put("code", code).put("msg", msg));
	}

	private static JSONObject response(String name, JSONObject content) throws Exception {
		return new JSONObject().put(name, content);
	}

	private static JSONObject route(String method, JSONObject body) throws Exception {
		String key = body.optString("app_key");
		if (key.isEmpty() || key.equals("error")) {
			return error(29, "invalid app key");
		}
		if (!PARAMS.containsKey(method)) {
			return error(22, "invalid method");
		}
		for (String p : PARAMS.get(method)) {
			if (body.optString(p).isEmpty()) {
				return error(40, "missing parameter " + p);
			}
		}
		if (method.equals("baodian.server.date.get")) {
			return response("baodian_server_date_get_response",
					new JSONObject().put("server_date", String.valueOf(System.currentTimeMillis())));
		} else if (method.equals("de.activity.info.get")) {
			return response("de_activity_info_get_response",
					new JSONObject().put("activities", new JSONObject().put("activity_v_o", activities)));
		} else if (method.equals("de.activity.luckydraw")) {
			return draw(body.getString("device_id"), body.getString("activity_id"));
		} else if (method.equals("de.leaderboard.score.submit")) {
			String board = body.getString("leaderboard_id");
			if (!scores.containsKey(board)) {
				scores.put(board, new ArrayList<JSONObject>());
			}
			scores.get(board).add(body);
			return response("de_leaderboard_score_submit_response", new JSONObject().put("is_success", true));
		} else if (method.equals("de.data.report")) {
			return response("com.taobao.deg.gateway.domain.DataReportResult", new JSONObject().put("is_success", true));
		} else if (method.equals("baodian.auth.token.get")) {
			users++;
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			return new JSONObject().put("access_token", token).put("refresh_token", UUID.randomUUID().toString())
					.put("token_type", "Bearer").put("expires_in", 86400).put("re_expires_in", 86400)
					.put("taobao_user_id", String.valueOf(2000000 + users))
					.put("taobao_user_nick", URLEncoder.encode("tv user " + users, "UTF-8"));
		}
		// baodian.common.consume
		if (!tokens.contains(body.getString("access_token"))) {
			return error(27, "invalid access token");
		}
		JSONObject order = new JSONObject().put("result", paid ? "success" : "unpaid").put("amount", body.getInt("price"));
		return response("baodian_common_consume_response", new JSONObject().put("coin_consume_order", order));
	}

	/** Takes one of an award with amount left from the activity and counts the device's draws. */
	private static JSONObject draw(String device, String activityId) throws Exception {
		JSONObject activity = null;
		for (int i = 0; i < activities.length(); i++) {
			if (activityId.equals(activities.getJSONObject(i).optString("activity_id"))) {
				activity = activities.getJSONObject(i);
			}
		}
		if (activity == null) {
			return error(15, "unknown activity " + activityId);
		}
		String deviceKey = activityId + "/" + device;
		draws.put(deviceKey, draws.containsKey(deviceKey) ? draws.get(deviceKey) + 1 : 1);
		draws.put(activityId, draws.containsKey(activityId) ? draws.get(activityId) + 1 : 1);
		JSONObject rsp = new JSONObject().put("access_amount", draws.get(deviceKey)).put("total_amount", draws.get(activityId));
		JSONObject awards = activity.optJSONObject("awards");
		JSONArray list = awards == null ? new JSONArray() : awards.optJSONArray("award_v_o");
		JSONObject award = null;
		for (int i = 0; list != null && i < list.length() && award == null; i++) {
			if (list.getJSONObject(i).optInt("amount") > 0) {
				award = list.getJSONObject(i);
			}
		}
		if (award != null) {
			award.put("amount", award.getInt("amount") - 1);
			rsp.put("award_v_o", new JSONObject(award.toString()));
		}
		return response("de_activity_luckydraw_response", rsp.put("is_lucky", award != null));
	}
}
