// Stand-in for the Plasma billing SDK, which no registry serves: one item of an item group.
package com.samsungapps.plasma;

public class ItemInformation {
	private final String _itemId;
	private final String _itemName;
	private final String _itemDescription;

	ItemInformation(String itemId, String itemName, String itemDescription) {
		_itemId = itemId;
		_itemName = itemName;
		_itemDescription = itemDescription;
	}

	public String getItemId() {
		return _itemId;
	}

	public String getItemName() {
		return _itemName;
	}

	public String getItemDescription() {
		return _itemDescription;
	}
}
