// Stand-in for the Plasma billing SDK, which no registry serves: a purchase that has begun.
package com.samsungapps.plasma;

public class PurchaseTicket {
	private final String _purchaseId;

	PurchaseTicket(String purchaseId) {
		_purchaseId = purchaseId;
	}

	public String getPurchaseId() {
		return _purchaseId;
	}
}
