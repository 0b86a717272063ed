/*
 * Checks StellaTapjoyConnect against TapjoyConnect, which keeps one points balance and counts the
 * offer walls shown. Each test first connects with logging on, and connecting must return 0.
 */
package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tapjoy.TapjoyConnect;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StellaTapjoyConnectTest {

	@Before
	public void connect() throws Exception {
		NativeEngine.startApp();
		StellaTapjoyConnect.enableLogging();
		assertEquals(0, StellaTapjoyConnect.requestTapjoyConnect("app-tapjoy", "secret-tapjoy"));
		assertFalse(ShadowLog.getLogsForTag("Tapjoy").isEmpty());
	}

	@Test
	public void pointsReachTheEngineWithTheRunningTotalAndOverspendingChangesNothing() {
		StellaTapjoyConnect.awardTapPoints(100);
		StellaTapjoyConnect.spendTapPoints(30);
		StellaTapjoyConnect.spendTapPoints(71);
		StellaTapjoyConnect.getTapPoints();
		// Awarding 100 gives 100 and spending 30 leaves 70. Spending 71 fails because it exceeds
		// 70 and leaves the balance unchanged, so the final query still reports 70.
		assertEquals(List.of("nativeHandleGetAwardPointsResponse[Tap Points, 100]",
				"nativeHandleGetSpendPointsResponse[Tap Points, 70]",
				"nativeHandleGetSpendPointsResponseFailed[cannot spend 71 of 70 Tap Points]",
				"nativeHandleGetUpdatedPoints[Tap Points, 70]"), NativeEngine.calls);
	}

	@Test
	public void offerWallIsShownOnTheUIThread() throws Exception {
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		Thread engineThread = new Thread(StellaTapjoyConnect::showOffers);
		engineThread.start();
		engineThread.join();
		// Calling showOffers from another thread only posts the work; the offer wall count rises
		// once the main looper runs it.
		assertEquals(0, tapjoy.offerWallsShown);
		ShadowLooper.idleMainLooper();
		assertEquals(1, tapjoy.offerWallsShown);
	}
}
