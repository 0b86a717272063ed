// Stand-in for the Plasma billing SDK, which no registry serves. It keeps a catalogue of items
// per item group and answers its listener at once. It takes no payment: every purchase answers
// unpaid unless a test's own call to setPaid says otherwise.
package com.samsungapps.plasma;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plasma {

	private static final String _TAG = "Plasma";
	private static final int STATUS_SUCCESS = 0;
	private static final int STATUS_NO_ITEMS = 1;
	private static final int STATUS_UNKNOWN_ITEM = 2;
	private static final int STATUS_NOT_PAID = 3;

	private static final Map<String, List<ItemInformation>> _catalogue = new HashMap<String, List<ItemInformation>>();
	private static boolean _paid;
	private static int _lastId;

	private final String _itemGroupId;
	private PlasmaListener _listener;
	private int _developerFlag;

	/**
	 * The activity is ignored here; the Plasma SDK uses it to show its own purchase screens.
	 */
	public Plasma(String itemGroupId, Activity activity) {
		_itemGroupId = itemGroupId;
	}

	/** Adds an item to an item group's catalogue. */
	public static void addItem(String itemGroupId, String itemId, String itemName, String itemDescription) {
		List<ItemInformation> items = _catalogue.get(itemGroupId);
		if (items == null) {
			items = new ArrayList<ItemInformation>();
			_catalogue.put(itemGroupId, items);
		}
		items.add(new ItemInformation(itemId, itemName, itemDescription));
	}

	/** Only a test's own call may make purchases answer paid. */
	public static void setPaid(boolean paid) {
		_paid = paid;
	}

	public void setPlasmaListener(PlasmaListener listener) {
		_listener = listener;
	}

	/** Kept and logged; it changes no answer. */
	public void setDeveloperFlag(int developerFlag) {
		_developerFlag = developerFlag;
		Log.i(_TAG, _itemGroupId + ": developer flag " + _developerFlag);
	}

	/** Answers the group's items from startNum to endNum, counted from 1. */
	public void requestItemInformationList(int transactionId, int startNum, int endNum) {
		ArrayList<ItemInformation> items = new ArrayList<ItemInformation>();
		List<ItemInformation> group = _catalogue.get(_itemGroupId);
		if (group != null) {
			items.addAll(group.subList(Math.min(startNum - 1, group.size()), Math.min(endNum, group.size())));
		}
		_listener.onItemInformationListReceived(transactionId, group == null ? STATUS_NO_ITEMS : STATUS_SUCCESS, items);
	}

	/** With no item id no item is chosen, so the purchase fails. */
	public void requestPurchaseItem(int transactionId) {
		requestPurchaseItem(transactionId, null);
	}

	public void requestPurchaseItem(int transactionId, String itemId) {
		if (_find(itemId) == null) {
			_listener.onPurchaseItemInitialized(transactionId, STATUS_UNKNOWN_ITEM, null);
			_listener.onPurchaseItemFinished(transactionId, STATUS_UNKNOWN_ITEM, null);
			return;
		}
		_listener.onPurchaseItemInitialized(transactionId, STATUS_SUCCESS, new PurchaseTicket("purchase-" + ++_lastId));
		if (_paid) {
			_listener.onPurchaseItemFinished(transactionId, STATUS_SUCCESS, new PurchasedItemInformation("payment-" + ++_lastId));
		} else {
			Log.i(_TAG, itemId + ": not paid");
			_listener.onPurchaseItemFinished(transactionId, STATUS_NOT_PAID, null);
		}
	}

	private ItemInformation _find(String itemId) {
		List<ItemInformation> group = _catalogue.get(_itemGroupId);
		if (group != null) {
			for (ItemInformation item : group) {
				if (item.getItemId().equals(itemId)) return item;
			}
		}
		return null;
	}
}
