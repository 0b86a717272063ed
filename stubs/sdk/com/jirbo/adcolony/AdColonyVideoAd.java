// Stand-in for the AdColony video ad SDK, which no registry serves: a video ad for one zone.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {

	private final String _zoneId;

	public AdColonyVideoAd(String zoneId) {
		_zoneId = zoneId;
	}

	/** Shows the ad when configure named its zone. The stand-in tells no listener. */
	public void show(Object listener) {
		if (AdColony.zoneIds.contains(_zoneId)) {
			AdColony.shownVideoAds.add(_zoneId);
			Log.i(AdColony.TAG, "video ad shown for zone " + _zoneId);
		} else {
			Log.w(AdColony.TAG, "no video ad: zone " + _zoneId + " is not configured");
		}
	}
}
