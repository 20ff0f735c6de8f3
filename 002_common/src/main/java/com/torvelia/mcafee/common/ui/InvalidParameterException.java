package com.torvelia.mcafee.common.ui;

import com.torvelia.mcafee.common.util.Resource;

/**
 * An exception that signals an invalid parameter to an action bean.
 *
 */
public class InvalidParameterException extends Exception {

	/**
	 * Default ctor.
	 */
	public InvalidParameterException() {
		super();
	}
	
	/**
	 * Convenience ctor.
	 * @param message The error message to associate with this throwable.
	 */
	public InvalidParameterException(String message) {
		super (message);
	}

	/**
	 * 
	 * @param param_name Name of the invalid parameter.
	 * @param param_val The bad parameter value.
	 * @param lang The language used for the exception message, if required.
	 */
	public InvalidParameterException(String param_name, Object param_val, String lang) {
		// param_val must not be null, because its toString() is taken. The localized template
		// receives the parameter name and then the value's string form.
		super (Resource.formatString("invalidparameterexception_template_info", new Object[]{param_name, param_val.toString()}, lang));
	}
	
	/**
	 * Convenience ctor.
	 * @param message The error message to associate with this throwable.
	 * @param cause The throwable cause for this exception
	 */
	public InvalidParameterException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Convenience ctor.
	 * @param cause The throwable cause for this exception
	 */
	public InvalidParameterException (Throwable cause) {
		super(cause);
	}	
}
