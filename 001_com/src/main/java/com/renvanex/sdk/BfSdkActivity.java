/*
 * Picks the screen from the "screen" extra that BfSdk sets and makes that screen the whole content
 * view.
 */
package com.renvanex.sdk;

import android.app.Activity;
import android.os.Bundle;

/** Shows the account screen the starting intent names. */
public class BfSdkActivity extends Activity {
	static final String EXTRA_SCREEN = "screen";
	static final String SCREEN_BIND_MOBILE = "bind_mobile";
	static final String SCREEN_RETRIEVE_PASSWORD = "retrieve_password";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the retrieve-password value selects that screen; a missing or different extra shows
		// mobile binding.
		if (SCREEN_RETRIEVE_PASSWORD.equals(getIntent().getStringExtra(EXTRA_SCREEN))) {
			setContentView(new RetrievePasswordDialog(this));
		} else {
			setContentView(new BindMobileDialog(this));
		}
	}
}
