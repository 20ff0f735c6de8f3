package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.event.concrete.NewRogueHostEvent;
import com.torvelia.mcafee.snowcap.event.concrete.SubnetUncoveredEvent;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Each event kind has two creators. Without a Connection the event exists only in memory; with one
 * it is also added to the event log and committed, which gives it an ID.
 */
public class EventFactory 
{
    public static SubnetUncoveredEvent createSubnetUncoveredEvent (
	    Network detectingNet)
    {
	    SubnetUncoveredEvent ev =
	        new SubnetUncoveredEvent (detectingNet);
	    return ev;
    }

    public static SubnetUncoveredEvent createSubnetUncoveredEvent (
	    Connection conn,
            Network detectingNetwork)
    throws SQLException
    {
        SubnetUncoveredEvent ev = 
            createSubnetUncoveredEvent(detectingNetwork);
        
        // Commits the caller's connection, so any uncommitted work already on it is committed as
        // well.
        addEventToDb (conn, ev);
        return ev; 
    }
    
    public static NewRogueHostEvent createNewRogueHostEvent (
	    Host rogue,
	    Network fromNet,
	    Sensor fromSensor)
    {
    	NewRogueHostEvent ev = new NewRogueHostEvent();
    	// A null host, network or sensor leaves that ID unset.
    	ev.setHNS(rogue, fromNet, fromSensor);
    	return ev;
    }
    
    public static NewRogueHostEvent createNewRogueHostEvent (
	    Connection conn,
	    Host rogue,
	    Network fromNet,
	    Sensor fromSensor)
    throws SQLException
    {
    	NewRogueHostEvent ev = new NewRogueHostEvent();
    	ev.setHNS(rogue, fromNet, fromSensor);
    	addEventToDb (conn, ev);
    	return ev;
    }
    
    /** Create a user request event.
     * 
     * @param target - The host upon which the response should be executed, or null
     * @param detectNetwork - The network of the target, or null
     * @param fromSensor - The sensor identifying the target, or null
     * @return a newly created UserRequestEvent instance
     */
    public static UserRequestEvent createUserRequestEvent (
            Host target,
            Network detectNetwork,
            Sensor fromSensor)
    {
        UserRequestEvent ev = new UserRequestEvent();
        ev.setHNS(target, detectNetwork, fromSensor);
        return ev;
    }
    
    
    /** Create a user request event, updating the log in the database.
     * 
     * @param conn - Connection to the database.
     * @param target - The host upon which the response should be executed, or null
     * @param detectNetwork - The network of the target, or null
     * @param fromSensor - The sensor identifying the target, or null
     * @return a newly created UserRequestEvent instance
     */
    public static UserRequestEvent createUserRequestEvent (
            Connection conn,
            Host target,
            Network detectNetwork,
            Sensor fromSensor)
    throws SQLException
    {
        UserRequestEvent ev = createUserRequestEvent (target, detectNetwork, fromSensor);
        addEventToDb(conn, ev);
        return ev;
    }
    
    /** Create and enter user request event without any host for which to refer to.
     * 
     * @param conn - Connection to the database.
     * @return a newly created UserRequestEvent instance
     * @throws SQLException
     */
    public static UserRequestEvent createUserRequestEvent (Connection conn)
    throws SQLException
    {
        // All three are null, so no host, network or sensor ID is set.
        return createUserRequestEvent(conn, null, null, null);
    }

    //
    // Private methods.
    //
    
    // Also sets id in the event.
    private static void addEventToDb (Connection conn, EventImplBase ev)
	throws SQLException
    {
        // add sets the event's ID; the flag is passed as bCreateOrigId.
        ev.add (conn, true /*bCreateOrigId*/);
        conn.commit ();
    }
}
