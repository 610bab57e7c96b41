/*
 * Pairs a registered client callback with a flag recording whether it has already been told the
 * services are connected.
 */
package com.meizu.cardwallet;

final class CallbackEntry {
	public CardWalletService.CallBack callback;
	public boolean connected;

	public CallbackEntry(CardWalletService service, CardWalletService.CallBack callback,
			boolean connected) {
		this.callback = callback;
		this.connected = false;
	}
}
