/*
 * Hook through which connection listeners report a newly connected service object.
 */
package com.meizu.cardwallet;

public abstract interface ServiceCallback {
	public abstract void onServiceConnected(Object service);
}
