/*
 * Checked exception that AlertSender throws to wrap validation, address and SMTP failures, keeping
 * the underlying cause when one is given.
 */
package com.ibm.alert.exception;

public class AlertSendingFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public AlertSendingFailedException() {
		super();
	}

	public AlertSendingFailedException(String message) {
		super(message);
	}

	public AlertSendingFailedException(Throwable t) {
		super(t);
	}

	public AlertSendingFailedException(String message, Throwable t) {
		super(message, t);
	}
}
