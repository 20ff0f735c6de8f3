package com.torvelia.mcafee.snowcap.notification;

/** Class is thrown when an Exception occurs in MailClient. */
public class MailClientException extends Exception
{
    /** Default constructor. */
    public MailClientException()
    {
        // Message and cause are both left unset.
        super();
    }

    /** Constructor with a message.
     *  @param message Message of this exception */
    public MailClientException(String message)
    {
        // send uses this form with a localized text from Resource.
        super(message);
    }

    /** Constructor with a message and a Throwable that caused this exception.
     *  @param message Exception message.
     *  @param throwable The throwable that actually caused this exception. */
    public MailClientException(String message, Throwable throwable)
    {
        // Keeps the underlying exception so its stack trace is not lost.
        super(message, throwable);
    }

    /** Constructor with just a Throwable
     *  @param throwable The throwable that actually caused this exception. */
    public MailClientException(Throwable throwable)
    {
        // The message becomes the cause's toString.
        super(throwable);
    }
}
