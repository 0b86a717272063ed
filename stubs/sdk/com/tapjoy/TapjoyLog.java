// Stand-in for the Tapjoy offer SDK, which no registry serves: its log, off until enabled.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {

	private static boolean _enabled;

	public static void enableLogging(boolean enable) {
		_enabled = enable;
	}

	static void i(String message) {
		if (_enabled) Log.i("Tapjoy", message);
	}
}
