package com.torvelia.mcafee.snowcap.server;

/**
 * The class used to throw exceptions on server initialization errors.
 *
 */
public class ServerInitException extends Exception
{
    /**
     * Constructs a plain-vanilla exception detailed by the message.
     *
     * @param msg - The message to pass to the parent class.
     */
    public ServerInitException(String msg)
    {
        // Used when there is no underlying cause.
        super(msg);
    }

    /**
     * Constructs an exception based on an earlier exception.
     *
     * @param msg - The message to pass to the parent class.
     * @param t - The earlier exception
     */
    public ServerInitException(String msg, Throwable t)
    {
        // Keeps the cause so the original error is reported along with this message.
        super(msg, t);
    }


    /**
     * Constructs an exception based on an earlier exception.
     *
     * @param e - The earlier exception
     */
    public ServerInitException(Throwable e)
    {
        // The message comes from the cause.
        super(e);
    }
}
