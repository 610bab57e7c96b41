package com.meizu.cardwallet.exception;

/**
 * A failed wallet-service or SE call with its result code.
 */
public class CardException extends Exception {
	private final int errorCode;

	public CardException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return getMessage();
	}
}
