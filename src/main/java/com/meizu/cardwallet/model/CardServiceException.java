package com.meizu.cardwallet.model;

import com.meizu.cardwallet.exception.CardException;

/**
 * A card call that failed because the card service is missing or broke.
 */
public class CardServiceException extends CardException {

	public CardServiceException(String message, int errorCode) {
		super(message, errorCode);
	}
}
