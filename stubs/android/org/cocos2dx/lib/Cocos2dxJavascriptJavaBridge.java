package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x bridge that hands a script to the engine's JavaScript: it logs the
 * script (tag "cocos2dx") instead of running it.
 */
public class Cocos2dxJavascriptJavaBridge {
	public static int evalString(String script) {
		Log.d("cocos2dx", "evalString " + script);
		// Always 0, whatever the script; the engine's evalString is native and hands the script to
		// its JavaScript engine.
		return 0;
	}
}
