package com.torvelia.mcafee.common.ui;

/**
 * An exception that signals a missing parameter from an action bean.
 *
 */
public class MissingParameterException extends Exception {

	/**
	 * Default ctor.
	 */
	public MissingParameterException() {
		super();
	}
	
	/**
	 * Convenience ctor.
	 * @param message The error message to associate with this throwable.
	 */
	public MissingParameterException(String message) {
		super (message);
	}

	/**
	 * Convenience ctor.
	 * @param message The error message to associate with this throwable.
	 * @param cause The throwable cause for this exception
	 */
	public MissingParameterException(String message, Throwable cause) {
		// Unlike InvalidParameterException, no constructor here builds a localized message, so
		// callers supply the final text.
		super(message, cause);
	}
	
	/**
	 * Convenience ctor.
	 * @param cause The throwable cause for this exception
	 */
	public MissingParameterException (Throwable cause) {
		super(cause);
	}	
}
