package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;

import java.sql.Connection;

/** 
 * This class is the action triggered whenever a new rogue is detected.
 */
public interface NewRogueAction
{
    /**
     * Called after the host update has been committed, with the same connection the processor
     * uses.
     */
    public void newRogueDetected(Connection connection, Network network, Sensor sensor, Host host);
}
