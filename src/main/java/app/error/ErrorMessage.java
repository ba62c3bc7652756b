/*
 * BaseError subclass; its no-argument constructor passes a null message.
 */
package app.error;

import app.base.BaseError;

public final class ErrorMessage extends BaseError {
	public ErrorMessage(String str) {
		super(str);
	}

	public ErrorMessage() {
		this((String) null);
	}
}
