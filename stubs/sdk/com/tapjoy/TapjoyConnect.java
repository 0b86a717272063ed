// Stand-in for the Tapjoy offer SDK, which no registry serves: a connection that keeps the
// user's points balance in one currency here, and counts the times the offer wall was shown.
// Nothing reaches a server and no offer is shown.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	public static final String CURRENCY_NAME = "Tap Points";
	private static TapjoyConnect _instance;

	private int _pointTotal;
	public int offerWallsShown;

	/** Connects and makes the instance that getTapjoyConnectInstance returns, with no points. */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		// The context and secret key are ignored here; Tapjoy's SDK uses them, with the app id, to
		// connect to its server.
		_instance = new TapjoyConnect();
		TapjoyLog.i("connected app " + appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return _instance;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, _pointTotal);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		if (amount < 1) {
			notifier.getAwardPointsResponseFailed("cannot award " + amount + " " + CURRENCY_NAME);
			return;
		}
		_pointTotal += amount;
		TapjoyLog.i("awarded " + amount + ", total " + _pointTotal);
		notifier.getAwardPointsResponse(CURRENCY_NAME, _pointTotal);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount < 1 || amount > _pointTotal) {
			notifier.getSpendPointsResponseFailed("cannot spend " + amount + " of " + _pointTotal + " " + CURRENCY_NAME);
			return;
		}
		_pointTotal -= amount;
		TapjoyLog.i("spent " + amount + ", total " + _pointTotal);
		notifier.getSpendPointsResponse(CURRENCY_NAME, _pointTotal);
	}

	public void showOffers() {
		offerWallsShown++;
		TapjoyLog.i("offer wall shown");
	}
}
