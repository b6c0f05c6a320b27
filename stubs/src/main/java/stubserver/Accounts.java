package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the account server (passport.example: woa.* and passport.*) and the event server
 * (stat.example: event). Accounts, SMS sessions and received events are kept in memory.
 */
public class Accounts {

	static class Account {
		String name, id, password, mobile, token;
	}

	static class SmsSession {
		String mobile, account, code;
		boolean verified;
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	private static final Map<String, SmsSession> sessions = new LinkedHashMap<String, SmsSession>();
	private static final Map<String, String> lastCodes = new HashMap<String, String>();
	private static final List<JSONObject> events = new ArrayList<JSONObject>();
	private static final Random random = new Random();

	/** The last SMS code "sent" to a mobile, or null. */
	public static synchronized String smsCode(String mobile) {
		return lastCodes.get(mobile);
	}

	/** A copy of the events received so far, oldest first. */
	public static synchronized List<JSONObject> events() {
		return new ArrayList<JSONObject>(events);
	}

	static final StubServer.Routes ROUTES = new StubServer.Routes() {
		public JSONObject answer(String action, JSONObject body) throws Exception {
			synchronized (Accounts.class) {
				return route(action, body);
			}
		}
	};

	private static Account find(String nameOrId) {
		for (Account a : accounts.values()) {
			if (a.name.equals(nameOrId) || a.id.equals(nameOrId)) {
				return a;
			}
		}
		return null;
	}

	/** The newest session for the mobile (or, when the mobile is null, for the account name). */
	private static SmsSession latest(String mobile, String account) {
		SmsSession found = null;
		for (SmsSession s : sessions.values()) {
			if (mobile != null ? mobile.equals(s.mobile) : account.equals(s.account)) {
				found = s;
			}
		}
		return found;
	}

	private static JSONObject login(Account a) throws Exception {
		return StubServer.ok(new JSONObject().put("account", a.id).put("token", a.token));
	}

	private static JSONObject route(String action, JSONObject body) throws Exception {
		String name = body.optString("account");
		Account account = find(name);
		if (action.equals("event")) {
			events.add(body);
			return StubServer.ok(new JSONObject());
		} else if (action.equals("woa.register")) {
			if (name.isEmpty() || body.optString("password").isEmpty()) {
				return StubServer.fail(1, "account and password are required");
			}
			if (account != null) {
				return StubServer.fail(2, "account taken");
			}
			Account a = new Account();
			a.name = name;
			a.password = body.getString("password");
			a.id = String.valueOf(10001 + accounts.size());
			accounts.put(name, a);
			return StubServer.ok(new JSONObject().put("account", name).put("email", ""));
		} else if (action.equals("woa.login")) {
			if (account == null || !account.password.equals(body.optString("password"))) {
				return StubServer.fail(3, "wrong account or password");
			}
			account.token = UUID.randomUUID().toString();
			return login(account);
		} else if (action.equals("woa.token_login")) {
			if (account == null || account.token == null || !account.token.equals(body.optString("token"))) {
				return StubServer.fail(4, "unknown token");
			}
			return login(account);
		} else if (action.equals("woa.reset_password")) {
			SmsSession s = sessions.get(body.optString("sms_token"));
			if (account == null || s == null || !s.verified
					|| !(account.name.equals(s.account) || s.mobile.equals(account.mobile))) {
				return StubServer.fail(5, "sms session not verified");
			}
			account.password = body.getString("password");
			return StubServer.ok(new JSONObject());
		} else if (action.equals("passport.sms_captcha")) {
			SmsSession s = new SmsSession();
			String target = body.optString("target");
			if (body.optBoolean("is_mobile")) {
				s.mobile = target;
			} else if (find(target) != null && find(target).mobile != null) {
				s.account = find(target).name;
				s.mobile = find(target).mobile;
			} else {
				return StubServer.fail(6, "no mobile bound");
			}
			s.code = String.format("%06d", random.nextInt(1000000));
			String key = UUID.randomUUID().toString();
			sessions.put(key, s);
			lastCodes.put(s.mobile, s.code);
			System.out.println("SMS " + s.mobile + " " + s.code);
			return StubServer.ok(new JSONObject().put("session_key", key));
		} else if (action.equals("passport.bind_mobile")) {
			String mobile = body.optString("mobile");
			if (!body.optString("captcha").equals(lastCodes.get(mobile))) {
				return StubServer.fail(7, "wrong captcha");
			}
			if (account == null) {
				return StubServer.fail(3, "unknown account");
			}
			account.mobile = mobile;
			return StubServer.ok(new JSONObject());
		} else if (action.equals("passport.query_accounts") || action.equals("passport.validate_captcha")) {
			String mobile = action.equals("passport.query_accounts") ? body.optString("mobile") : null;
			SmsSession s = latest(mobile, name);
			if (s == null || !s.code.equals(body.optString("captcha"))) {
				return StubServer.fail(7, "wrong captcha");
			}
			s.verified = true;
			JSONArray names = new JSONArray();
			for (Account a : accounts.values()) {
				if (s.mobile.equals(a.mobile)) {
					names.put(a.name);
				}
			}
			if (mobile != null && names.length() == 0) {
				return StubServer.fail(9, "no account bound");
			}
			return StubServer.ok(new JSONObject().put("accounts", names));
		}
		return null;
	}
}
