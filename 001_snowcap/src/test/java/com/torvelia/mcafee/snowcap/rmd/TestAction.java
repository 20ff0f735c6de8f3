/*
 * A NewRogueAction stub that records whether MessageProcessor reported a new rogue and which Host
 * it passed, so tests can check both and clear them with reset().
 */
package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

import java.sql.Connection;

/** Simple class used for testing -- sets m_gotCalled if the
 * newRogueDetected function is called. */

class TestAction implements NewRogueAction
{
    public void newRogueDetected(Connection connection, Network network, Sensor sensor, Host host)
    {
        m_gotCalled = true;
        // Only the most recent host is kept; a later call overwrites it.
        m_host = host;
    }

    public boolean gotCalled()
    {
        return m_gotCalled;
    }

    public void reset()
    {
        m_gotCalled = false;
        m_host = null;
    }


    public boolean m_gotCalled = false;
    public Host m_host = null;
}
