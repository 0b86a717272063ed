// Stand-in for the AdColony video ad SDK, which no registry serves: it keeps the configured app
// and zones, and the zone of every video ad shown. No ad is fetched or played.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {

	static final String TAG = "AdColony";
	public static String appId;
	public static final List<String> zoneIds = new ArrayList<String>();
	public static final List<String> shownVideoAds = new ArrayList<String>();

	/**
	 * Ignores the activity and client options; AdColony's SDK uses them to start up.
	 */
	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.appId = appId;
		AdColony.zoneIds.clear();
		AdColony.zoneIds.addAll(Arrays.asList(zoneIds));
		Log.i(TAG, "configured app " + appId + " with zones " + AdColony.zoneIds);
	}
}
