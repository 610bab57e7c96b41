/*
 * Pairs a stored xua hash with its xua string.
 */
package com.tormetra.statistics;

final class XuaRecord {
	public final int hash;
	public final String xua;

	public XuaRecord(int hash, String xua) {
		this.hash = hash;
		this.xua = xua;
	}
}
