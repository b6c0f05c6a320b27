package galritix;

import com.de.aligame.api.IAuthListener;
import com.de.aligame.api.IGetUserinfoListener;
import com.de.aligame.topsdk.models.TbAuthToken;
import com.de.aligame.tv.models.BaodianUserInfo;
import com.renvanex.base.JsonRequest;
import com.yunos.mc.global.McConfig;

/**
 * Authorizes this device's user through the gateway and keeps the token. The IAuthListener given
 * to init may be null.
 */
public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	/**
	 * The code of the last authorize call, which changeAccount reuses.
	 */
	private int requestCode;

	public static AccountManager getInstance() {
		return instance;
	}

	private UserInfoHelper users() {
		return UserInfoHelper.getInstance(McConfig.getGlobalContext());
	}

	/** Returns whether a user is authorized; when none is, authorizes one. */
	public boolean checkAuthAndLogin(int requestCode) {
		// The result is the state before the call. False starts an authorization that ends later
		// through the auth listener.
		boolean auth = isAuth();
		if (!auth) {
			authorize(requestCode, null);
		}
		return auth;
	}

	public boolean isAuth() {
		// A user counts as authorized when a token is stored; its expiry is not checked here.
		return users().getToken() != null;
	}

	/** Asks the gateway for a token, keeps it, tells the auth listener and then (when given) next. */
	void authorize(final int requestCode, final SdkContext.Callback<TbAuthToken> next) {
		this.requestCode = requestCode;
		SdkContext.request("baodian.auth.token.get", JsonRequest.body("device_id", AppInfo.getUtdid()), TbAuthToken.class,
				new SdkContext.Callback<TbAuthToken>() {
					public void onSuccess(TbAuthToken token) {
						// A parsed answer without a usable token takes the error path, so the auth
						// listener hears onAuthError.
						if (!token.isAvailable()) {
							onError(-1, "no access token");
							return;
						}
						// the nick arrives URL-encoded: the setter decodes it once
						token.setTbUserNick(token.getTbUserNick());
						// The token is saved before any listener runs, so isAuth is already true
						// when they are called.
						users().saveToken(token);
						IAuthListener listener = SdkContext.getAuthListener();
						if (listener != null) {
							listener.onAuthSucess(requestCode);
						}
						// next always runs after the auth listener, on both paths.
						if (next != null) {
							next.onSuccess(token);
						}
					}

					public void onError(int code, String msg) {
						IAuthListener listener = SdkContext.getAuthListener();
						if (listener != null) {
							listener.onAuthError(code, msg);
						}
						if (next != null) {
							next.onError(code, msg);
						}
					}
				});
	}

	public void getUserInfo(IGetUserinfoListener listener) {
		BaodianUserInfo user = users().getUserInfo();
		if (user != null) {
			listener.onSuccess(user);
		} else {
			listener.onError(-1, "not authorized");
		}
	}

	/** Forgets the user, tells the auth listener, and authorizes again. */
	public void changeAccount() {
		// Clearing the token first keeps isAuth false while the new authorization runs.
		users().saveToken(null);
		IAuthListener listener = SdkContext.getAuthListener();
		if (listener != null) {
			listener.onLogout();
		}
		// Reuses the last request code, which is 0 if nothing has been authorized yet.
		authorize(requestCode, null);
	}
}
