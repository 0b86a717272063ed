/*
 * Checks that StellaAdcolony and StellaChartboost hand the app's ids to the ad classes and trigger
 * an ad on each show, reading the lists and counts that AdColony and ChartBoost keep.
 */
package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chartboost.sdk.ChartBoost;
import com.jirbo.adcolony.AdColony;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StellaAdsTest {

	private Activity _activity;

	@Before
	public void startApp() throws Exception {
		_activity = NativeEngine.startApp();
	}

	@Test
	public void adcolonyShowsAVideoAdForTheConfiguredZoneAtConfigureAndEachShow() {
		// shownVideoAds is a static list, so it is emptied so that it counts only this test's ads.
		AdColony.shownVideoAds.clear();
		StellaAdcolony.configure("app-adcolony", "zone-video");
		assertEquals("app-adcolony", AdColony.appId);
		assertEquals(List.of("zone-video"), AdColony.shownVideoAds);
		StellaAdcolony.show();
		assertEquals(List.of("zone-video", "zone-video"), AdColony.shownVideoAds);
	}

	@Test
	public void chartboostSessionIsInstalledThenShowsAnInterstitial() {
		StellaChartboost.startSession("app-chartboost", "signature-chartboost");
		ChartBoost chartboost = ChartBoost.getSharedChartBoost(_activity);
		assertEquals("app-chartboost", chartboost.appId);
		assertEquals("signature-chartboost", chartboost.appSignature);
		assertTrue(chartboost.installed);
		// The shared ChartBoost session can carry interstitials from earlier use, so the test
		// checks for growth by one rather than for a fixed count.
		int shown = chartboost.interstitialsShown;
		StellaChartboost.showInterstitial();
		assertEquals(shown + 1, chartboost.interstitialsShown);
	}
}
