// Stand-in for the ChartBoost interstitial SDK, which no registry serves: one shared session that
// keeps its app id and signature, and counts the interstitials shown. No ad is fetched or shown.
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

public class ChartBoost {

	private static final String _TAG = "ChartBoost";
	private static ChartBoost _shared;

	public String appId;
	public String appSignature;
	public boolean installed;
	public int interstitialsShown;

	/**
	 * The context is ignored here; ChartBoost's SDK keeps it for the session it runs.
	 */
	public static ChartBoost getSharedChartBoost(Context context) {
		if (_shared == null) _shared = new ChartBoost();
		return _shared;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	/** Starts the session once the app id and signature are both set. */
	public void install() {
		installed = appId != null && appSignature != null;
		Log.i(_TAG, installed ? "session installed for app " + appId : "no session: app id or signature missing");
	}

	public void showInterstitial() {
		if (installed) {
			interstitialsShown++;
			Log.i(_TAG, "interstitial shown");
		} else {
			Log.w(_TAG, "no interstitial: no session installed");
		}
	}
}
