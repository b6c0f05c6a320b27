package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for the platform server (platform.example, do=pay): gives each order a new trade code.
 * The requests it received are kept in memory.
 */
public class Orders {
	private static final List<JSONObject> received = new ArrayList<JSONObject>();

	/** A copy of the order requests received so far, oldest first. */
	public static synchronized List<JSONObject> received() {
		return new ArrayList<JSONObject>(received);
	}

	static final StubServer.Routes ROUTES = new StubServer.Routes() {
		public JSONObject answer(String action, JSONObject body) throws Exception {
			if (!action.equals("pay")) {
				return null;
			}
			synchronized (Orders.class) {
				received.add(body);
				JSONObject data = body.optJSONObject("data");
				if (data == null || data.optString("order_id").isEmpty()) {
					return StubServer.fail(8, "order_id is missing");
				}
				return StubServer.ok(new JSONObject().put("trade_code", "T" + (100000 + received.size()))
						.put("client_callback", "").put("platform_callback", "")
						.put("platform_notify_url", data.optString("notify_url")));
			}
		}
	};
}
