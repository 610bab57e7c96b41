package com.meizu.cardwallet.utils;

/**
 * Cards whose records and detail are read with APDUs over the SE reader rather than through the
 * wallet service: [0] the record file card, [1] the DF 1001 card.
 */
public final class CardAccessModes {
	public static final String[] APDU_AIDS = {
			"315041592E5359532E4444463031", "4351515041592E5359533331" };
}
