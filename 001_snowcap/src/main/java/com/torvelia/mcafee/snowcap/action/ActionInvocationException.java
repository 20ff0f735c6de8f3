package com.torvelia.mcafee.snowcap.action;

/**
 * Thrown when an action could not successfully be invoked.
 */
public class ActionInvocationException extends Exception
{

	/**
	 * Constructor for ActionInvocationException.
	 */
	public ActionInvocationException()
	{
		// Constructors only forward to Exception; ActionInvoker logs the stack trace into the
		// action output and rethrows.
		super();
	}

	/**
	 * Constructor for ActionInvocationException.
	 * @param message
	 */
	public ActionInvocationException(String message)
	{
		super(message);
	}

	/**
	 * Constructor for ActionInvocationException.
	 * @param message
	 * @param cause
	 */
	public ActionInvocationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructor for ActionInvocationException.
	 * @param cause
	 */
	public ActionInvocationException(Throwable cause)
	{
		super(cause);
	}

}
