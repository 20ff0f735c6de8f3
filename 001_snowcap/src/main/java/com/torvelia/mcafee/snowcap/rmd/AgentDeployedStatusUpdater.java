package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This interface is designed to be plugged into MessageProcessor.
 * Its class should perform any necessary data change when a host transitions
 * from NoAgent status to Non NoAgent status.
 */
public interface AgentDeployedStatusUpdater
{
    /**
     * This is the function to be called by MessageProcessor when a rogue status transition occurs.
     * @param connection connection can be used to do DB operations.
     * @param host The Host that just became non rogue or NoAgnet status .
     * @param currentTimestamp This timestamp should be used instead of a call to System.currentTimeMillis()
     *                         because time in DB is GMT that is different from user's local time.
     * @throws SQLException SQLException can be thrown when DB operation fails.
     */
    void update(Connection connection, Host host, Timestamp currentTimestamp) throws SQLException;
}
