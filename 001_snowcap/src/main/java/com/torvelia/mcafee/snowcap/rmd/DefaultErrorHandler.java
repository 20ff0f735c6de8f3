package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;

import java.util.Vector;

/**
 * Default implementation of the ErrorHandler interface.  This stores any
 * errors that occur.
 */
public class DefaultErrorHandler implements ErrorHandler
{
    /**
     * Called when an error occurs inserting the Network or Sensor
     * information for an event.
     * @param event The HostDetectedMessage that was being processed when this
     *              error occurred.
     * @param e The exception that was thrown.
     */
    public void onSensorInsertError(HostDetectedMessage event, Exception e)
    {
        onError(e);
    }

    /**
     * Called when an error occurs while trying to add or update host
     * information in the database.
     * @param host The Host object that was being processed when this error
     *             occurred.
     * @param e The exception that was thrown.
     */
    public void onHostInsertError(Host host, Exception e)
    {
        onError(e);
    }

    /**
     * Called when any other error occurs.
     * @param e The exception that was thrown.
     */
    public void onError(Exception e)
    {
        // Errors are only collected here; processing continues and nothing is thrown until
        // throwIfErrors.
        m_exceptions.add(e);
    }

    /**
     * Throws the first exception encountered, if any were encountered.
     */
    public void throwIfErrors() throws Exception
    {
        // Later errors stay in the list but are never thrown; callers that need them must use
        // getExceptions.
        if (m_exceptions.size() > 0)
            throw (Exception)m_exceptions.get(0);
    }

    /**
     * Returns the vector of exceptions that occurred.
     */
    public Vector getExceptions()
    {
        // Returns the live vector, not a copy, so changes made by the caller affect this handler.
        return m_exceptions;
    }

    /**
     * Clears the list of exceptions that have occurred.
     */
    public void clearExceptions()
    {
        m_exceptions.clear();
    }

    private Vector m_exceptions = new Vector();
}
