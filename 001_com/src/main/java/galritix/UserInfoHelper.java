/*
 * Keeps one TbAuthToken in the private "galritix_auth" preferences as Base64 text of its Java
 * serialization. saveToken writes it or, given null, clears it; getToken reads and decodes it and
 * hides tokens that are not available; getUserInfo builds the user from whatever getToken returns.
 * getInstance makes a new helper on every call, so the only shared state is the preferences file.
 */
package galritix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.de.aligame.topsdk.models.TbAuthToken;
import com.de.aligame.tv.models.BaodianUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the authorization token (serialized) in the app's preferences; the user comes from it.
 */
public class UserInfoHelper {
	private static final String PREFS = "galritix_auth";
	private static final String KEY_TOKEN = "token";

	private final Context context;

	private UserInfoHelper(Context context) {
		this.context = context;
	}

	public static UserInfoHelper getInstance(Context context) {
		return new UserInfoHelper(context);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The kept token when it is available, else null (also without a context). */
	public TbAuthToken getToken() {
		// Without a context there are no preferences to read, so the token counts as absent.
		String kept = context == null ? null : prefs().getString(KEY_TOKEN, null);
		if (kept == null) {
			return null;
		}
		try {
			// Bad Base64, a stream that won't deserialize and a stored object of another class all
			// end in the catch below and read as no token.
			TbAuthToken token = (TbAuthToken) new ObjectInputStream(new ByteArrayInputStream(
					Base64.decode(kept, Base64.NO_WRAP))).readObject();
			// An unavailable token is hidden but stays stored until saveToken replaces it.
			return token.isAvailable() ? token : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Keeps the token; null forgets it. */
	public void saveToken(TbAuthToken token) {
		String kept = null;
		if (token != null) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(token);
				// The stream is closed before the bytes are taken, so its buffered data is in the
				// array.
				out.close();
				kept = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		// Writing a null string makes the editor remove the key; commit writes before returning.
		prefs().edit().putString(KEY_TOKEN, kept).commit();
	}

	/** The authorized user, or null. */
	public BaodianUserInfo getUserInfo() {
		TbAuthToken token = getToken();
		return token == null ? null : new BaodianUserInfo(token.getTbUserId(), token.getTbUserNick());
	}
}
