/*
 * Checks that PlasmaControls passes Plasma's answers on to the engine by reading
 * NativeEngine.calls, where each callback is recorded as its name followed by its bracketed
 * values. Each test starts the app afresh, which clears that record, sets Plasma purchases back to
 * unpaid and adds item 201 to group-shop. The tests then choose a group with setItemGroupID before
 * asking for items or purchases.
 */
package org.dalsanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsungapps.plasma.Plasma;

import org.dalsanex.engine.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlasmaControlsTest {

	/**
	 * Matches a finished purchase for the given transaction id with any status from 1 up, so the
	 * test holds whatever failure code Plasma gives: String.format(UNPAID, 7) accepts
	 * "nativeHandlePurchaseItemFinishedPLASMA[7, 3]" but not "...[7, 0]".
	 */
	private static final String UNPAID = "nativeHandlePurchaseItemFinishedPLASMA\\[%d, [1-9]\\d*\\]";

	@Before
	public void startApp() throws Exception {
		NativeEngine.startApp();
		Plasma.setPaid(false);
		Plasma.addItem("group-shop", "201", "Score Doubler", "Double score for a level");
	}

	@Test
	public void itemGroupsListReachTheEngineAsParallelArrays() {
		Plasma.addItem("group-list", "101", "Throw Pack", "Ten more throws");
		Plasma.addItem("group-list", "102", "Score Doubler", "Double score for a level");
		PlasmaControls.setItemGroupID("group-list");
		PlasmaControls.setDeveloperMode();
		assertEquals(List.of("group-list: developer flag 0", "group-list: developer flag 1"),
				ShadowLog.getLogsForTag("Plasma").stream().map(log -> log.msg).collect(Collectors.toList()));

		PlasmaControls.requestItemInformationList(5);
		assertEquals(List.of("nativeHandleItemInformationListReceivedPLASMA[5, 0, [101, 102], [Throw Pack, Score Doubler], "
				+ "[Ten more throws, Double score for a level], 2]"), NativeEngine.calls);

		// group-empty has no catalogue entry, so Plasma answers a non-zero status with an empty
		// list, and the engine gets no second call.
		PlasmaControls.setItemGroupID("group-empty");
		PlasmaControls.requestItemInformationList(6);
		assertEquals(1, NativeEngine.calls.size());
	}

	@Test
	public void unpaidPurchaseReachesTheEngineWithItsFailedStatus() {
		PlasmaControls.setItemGroupID("group-shop");
		PlasmaControls.requestPurchaseItem(7, "201");
		// Plasma answers both an initialized and a finished status, but only the finished one
		// reaches the engine.
		assertEquals(1, NativeEngine.calls.size());
		assertTrue(NativeEngine.calls.get(0), NativeEngine.calls.get(0).matches(String.format(UNPAID, 7)));
	}

	@Test
	public void paidPurchaseReachesTheEngineWithStatus0AndOneWithNoItemFails() {
		Plasma.setPaid(true);
		PlasmaControls.setItemGroupID("group-shop");
		PlasmaControls.requestPurchaseItem(8, "201");
		// A null item id matches no item in the group, so this purchase fails with a non-zero
		// status even though purchases are paid.
		PlasmaControls.requestPurchaseItem(9, null);
		assertEquals("nativeHandlePurchaseItemFinishedPLASMA[8, 0]", NativeEngine.calls.get(0));
		assertTrue(NativeEngine.calls.get(1), NativeEngine.calls.get(1).matches(String.format(UNPAID, 9)));
	}
}
