package com.ibm.alert.exception;

/**
 * Checked exception for an alert that lacks its FROM, TO or host.
 */
public class InvalidEmailAddressException extends Exception {
	/**
	 * Fixed serial version so serialized instances stay compatible while the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * In the tests this arrives as the cause of AlertSendingFailedException.
	 */
	public InvalidEmailAddressException(String message) {
		super(message);
	}
}
