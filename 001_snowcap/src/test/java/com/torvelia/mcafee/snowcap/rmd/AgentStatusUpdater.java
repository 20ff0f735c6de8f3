/*
 * Records whether MessageProcessor called its agent-deployed hook; tests read the flag with
 * gotCalled() and clear it with reset().
 */
package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

//used by testing functions
class AgentStatusUpdater implements AgentDeployedStatusUpdater
{
    public void update(Connection connection, Host host, Timestamp hostDetectionTime) throws SQLException
    {
        // The arguments are ignored; only the fact of the call is kept.
        m_gotCalled = true;
    }

   public boolean gotCalled()
    {
        return m_gotCalled;
    }

    public void reset()
    {
        m_gotCalled = false;
    }

    public boolean m_gotCalled = false;
}
