package com.meizu.cardwallet.utils;

/**
 * Applet instance ids (hex) the card lists know: the cards read straight over the SE reader, and
 * every card the lists show.
 */
public final class CardAids {
	/**
	 * Cards installed without the wallet service; they are found by opening a channel to each.
	 */
	public static final String[] NONE_SNB_AIDS = CardAccessModes.APDU_AIDS;

	public static final String[] SUPPORTED_AIDS = {
			"535A542E57414C4C45542E454E56", "A0000003964D344D114D45495A554D46",
			"315041592E5359532E4444463031", "4351515041592E5359533331" };
}
