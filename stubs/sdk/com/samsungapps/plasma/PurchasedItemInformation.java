// Stand-in for the Plasma billing SDK, which no registry serves: a purchase that was paid.
package com.samsungapps.plasma;

public class PurchasedItemInformation {
	private final String _paymentId;

	PurchasedItemInformation(String paymentId) {
		_paymentId = paymentId;
	}

	public String getPaymentId() {
		return _paymentId;
	}
}
