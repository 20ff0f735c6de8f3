package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;

/**
 * An interface for error handling in MessageProcessor.processEvent(). Using
 * this interface, you can set custom error handlers and control what actions
 * take place when errors occur, without having to interrupt an entire
 * processEvent() call by throwing exceptions.
 */
public interface ErrorHandler
{
    /**
     * Called when an error occurs inserting the Network or Sensor
     * information for an event.
     * @param event The HostDetectedMessage that was being processed when this
     *              error occurred.
     * @param e The exception that was thrown.
     */
    public void onSensorInsertError(HostDetectedMessage event, Exception e);

    /**
     * Called when an error occurs while trying to add or update host
     * information in the database.
     * @param host The Host object that was being processed when this error
     *             occurred.
     * @param e The exception that was thrown.
     */
    public void onHostInsertError(Host host, Exception e);

    /**
     * Called on any other error condition.
     * @param e The exception that was thrown.
     */
    public void onError(Exception e);
}
