package com.torvelia.mcafee.snowcap.rmd;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.message.HostDetectedMessage;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/** 
 * This class processes HostDetectedMessages: it manages the necessary
 * adds/updates to and from the RogueManager database.<p>
 * 
 * This processes a single HostDetectedMessage (aka "event" in this class)
 * at a time.  The event contains both Network and Sensor descriptions.
 * Multiple threads can call processEvent() concurrently, but to avoid
 * deadlocks, each thread gets it's own Connection object for each instance
 * of the Database.<p>
 * 
 * Hosts are added/updated in the RogueManager database as appropriate. 
 * A NewRogueAction, if set, is notified when a new rogue is discovered.<p>
 * 
 */
public class MessageProcessor 
{
    /** @return a single instance of the MessageProcessor class. */
    public static synchronized MessageProcessor instance()
    {
        // Lazily created; the class lock makes concurrent first calls return the same instance.
        if(m_instance == null)
            m_instance = new MessageProcessor();

        return m_instance;
    }

    /**
     * Processes a single event: managing updates to the RogueManager database
     * and executing any Actions.
     * @param event The HostDetectedMessage (aka "event") to process.
     * @param database The Database that contains the RogueManager database.
     * @param epoDatabase The Database that contains the ePO database.
     * @param errorHandler Error handler used by this and inner functions. Can
     *                     be null.
     */
    public void processEvent(HostDetectedMessage event, Database database, Database epoDatabase, ErrorHandler errorHandler)
    {
        Connection connection = null;
        Connection epoConnection = null;
        // One timestamp is taken per event so every row written for it shares the same server
        // time.
        Timestamp serverTime = new Timestamp(m_timeSource.getTime());
        try {
            // Both connections are taken under one lock so two threads cannot each hold one pool's
            // connection while waiting for the other's.
            synchronized(this) {
                connection = database.getConnection();
                epoConnection = epoDatabase.getConnection();
            }
            Sensor sensor = event.getSensor();
            Network network = event.getNetwork();

            // add the sensor and its network info                      
            try {
                // An empty agent GUID skips the deployed-status update but not the rest of the
                // sensor insert.
                if(sensor.getAgentGUID().length() > 0)
                {
                    ActionStatus.updateSenorDeployedStatus(connection, sensor.getAgentGUID(), serverTime);
                    connection.commit();
                }

                Network nw = Network.getBySubnetInfo(connection, 
                    network.getNetworkAddress(), network.getSubnetMask());
                if(nw == null)
                    network.add(connection);
                else
                {
                    // The stored network replaces the event's copy, so the hosts below receive the
                    // database id.
                    network = nw;
                    event.setNetwork(network);
                    network.setCovered(true);
                    Network.updateCoveredStatus(connection, network.getId(), true);
                }
                connection.commit();
                
                assert(network.getId() != -1);
                sensor.setNetworkID(network.getId());
                if(useServerTime())
                    sensor.setLastCommunicationTime(serverTime);
                int sensorId = sensor.getIdFromDatabase(connection);
                if (sensorId == -1)
                    sensor.add(connection);
                else 
                {
                    sensor.setId(sensorId);
                    sensor.update(connection);
                }
                connection.commit();

            } catch(Exception e) {
                // Any failure here aborts the whole event; the hosts are never processed.
                if(errorHandler != null)
                    errorHandler.onSensorInsertError(event, e);

                // if we couldn't insert/update this sensor, then attempting
                // to insert/update the hosts isn't very useful...
                return;
            }

            // we may need to check the current hosts with the database. 
            // Do some record keeping in order to do that.
            int numHosts = event.getNumHosts();
            for(int hostIdx = 0; hostIdx < numHosts; hostIdx++)
            {
                Host nextHost = event.getHost(hostIdx);

                // put the NetworkID info into the Host message. This assumes
                // that the IP addresses listed for that host are part of that
                // subnet.
                Host currentHost = null;
                boolean newHost = false;
                boolean newRogue = false;
                boolean inRogueGracePeriod = false;
                // Each host is assumed to belong to the sensor's network.
                nextHost.setNetworkID(new Integer(network.getId()));
            
                // if server time should be used instead of sensor time
                if(useServerTime())
                {
                    nextHost.setFirstDetectTime(serverTime);
                    nextHost.setLastDetectTime(serverTime);
                }

                // now see if the host is in the database yet, or if we need 
                // to insert a new record or update an existing one
                try {
                    // do any rogue testing on the host info
                    doRogueTest(epoConnection, nextHost);

                    currentHost = (Host)nextHost.getFromDatabase(connection);

                    // if we find a host that was marked as deleted, then
                    // we need to remove it and then we'll add the new one as
                    // if we didn't find any.
                    if(currentHost != null && currentHost.isDeleted())
                    {
                        // deleteHost already deletes the host row; the second call repeats that
                        // delete.
                        deleteHost(connection, currentHost.getId());
                        Host.deleteFromDatabase(connection, currentHost.getId());
                        currentHost = null;
                    }

                    if(currentHost != null)
                    {
                        // True when the stored host was not a rogue, meaning it has just turned
                        // into one.
                        newRogue = !currentHost.isRogue();
                        inRogueGracePeriod = currentHost.inRogueGracePeriod();

                        // current host is up-to-date with the database, so copy
                        // the new info into the current host object
                        copyHostInfo(currentHost, nextHost);
                        doGracePeriodTest(currentHost);

                        // save the updated data in the database
                        currentHost.update(connection);
                    } else {
                        // if the host doesn't exist, use a copy of the
                        // detected host object.
                        currentHost = (Host)nextHost.clone();
                        doGracePeriodTest(currentHost);

                        // and add the new host to the database
                        currentHost.add(connection);
                        newHost = true;
                    }

                    assert(currentHost != null);
                    
                    // If this host is not a rogue and was not a non-rogue before, update its agent deployed status
                    if(!currentHost.isRogue() && !newRogue && m_agentDeployStatusUpdater != null)
                    {
                        m_agentDeployStatusUpdater.update(connection, currentHost, serverTime);
                    }

                    // do any deployment and action stuff if we actually have
                    // a new rogue host on our hands
                    connection.commit();
                    // Notifies once per rogue: on a new host, a fresh rogue, or a rogue whose
                    // grace period has just ended.
                    if(currentHost.isRogue() && !currentHost.inRogueGracePeriod() && (newHost || newRogue || inRogueGracePeriod))
                    {
                        if(m_newRogueAction != null)
                        {
                            // look up the organization name before notifying the action
                            currentHost.lookupOrgName(connection);

                            m_newRogueAction.newRogueDetected(connection, network, sensor, currentHost);
                        }
                    }

                } catch(Exception e) {
                    // A failing host is reported and skipped; the remaining hosts in the event are
                    // still processed.
                    if(errorHandler != null)
                        errorHandler.onHostInsertError(nextHost, e);
                }
            }

        } catch(Exception e) {
            if(errorHandler != null)
                errorHandler.onError(e);
        } finally {
            DatabaseUtil.close(connection);
            DatabaseUtil.close(epoConnection);
        }
    }

    /** Convenience function that calls processEvent() with a default
     *  ErrorHandler and then throws the first error, if any. */
    public void processEvent(HostDetectedMessage event, Database database, Database epoDatabase) throws Exception
    {
        DefaultErrorHandler errorHandler = new DefaultErrorHandler();
        processEvent(event, database, epoDatabase, errorHandler);
        // Throws only the first collected error; processing has already finished for everything
        // else.
        errorHandler.throwIfErrors();
    }

    /** 
     * This designates what function gets called for new rogues.  Can be
     * null if no particular action is necessary.
     */
    public void setNewRogueAction(NewRogueAction action)
    {
        m_newRogueAction = action;
    }

    public void setAgentDeployedStatusUpdater(AgentDeployedStatusUpdater updater)
    {
        m_agentDeployStatusUpdater = updater;
    }

    public void setUseServerTime(boolean useServerTime)
    {
        m_useServerTime = useServerTime;
    }

    public final boolean useServerTime()
    {
        return m_useServerTime;
    }

    public int getEpoDbLookupMethod()
    {
        return m_epoDbLookupMethod;
    }

    public void setEpoDbLookupMethod(int lookupMethod)
    {
        // Only 1, 3 and 7 are accepted; any other value throws and leaves the current method
        // unchanged.
        if(lookupMethod != 1 &&
           lookupMethod != 3 &&
           lookupMethod != 7)
        {
            throw new IllegalArgumentException(
                "Illegal value passed to MessageProcessor.setEpoDbLookupMethod:" + lookupMethod);
        }
        m_epoDbLookupMethod = lookupMethod;
    }

    public void setDeadAgentPeriodInMs(long ms)
    {
        m_deadAgentPeriod = ms;
    }

    public long getDeadAgentPeriodInMs()
    {
        return m_deadAgentPeriod;
    }

    public void setTimeSource(TimeSource timeSource)
    {
        m_timeSource = timeSource;
    }

    public long getGracePeriodInMs()
    {
        return m_rogueGracePeriod;
    }

    /**
     * If user does not care about grace period, call this with 0. That way,
     * there will be less overhead in processEvent.
     * @param ms The grace period in ms
     */
    public void setGracePeriodInMs(long ms)
    {
        m_rogueGracePeriod = ms;
    }

    private static final void deleteHost(Connection connection, int hostId) throws SQLException
    {
        ActionStatus.removeHostReference(connection, hostId);
        EventLog.removeHostReference(connection, hostId);
        Host.deleteFromDatabase(connection, hostId);
    }

    /**
     * A rogue whose last detection is still before firstRogueTime plus the grace period becomes
     * type 4. With a period of 0 nothing changes.
     */
    private final void doGracePeriodTest(Host host)
    {
        if (host.isRogue() && (m_rogueGracePeriod > 0))
        {
            long rogueTime = host.getFirstRogueTime().getTime();
            long detectTime = host.getLastDetectTime().getTime();
            // rogue type 4: still within the grace period
            if (detectTime < (rogueTime + m_rogueGracePeriod))
                host.setRogueType(4);
        }
    }

    /**
     * Newer non-empty values overwrite older ones; empty values keep what was already stored.
     */
    private static final void copyHostInfo(Host target, Host source)
    {
        // if no network address is set, then this source host record is
        // really just for marking the last time the agent was communicating.
        // consequently, it should not be used to update the network info --
        // just the last detection time, the rogue type and the agent info.
        if(source.getNetworkAddr().length() == 0)
        {
            target.setLastDetectTime(source.getLastDetectTime());
            copyRogueType(source, target);
            if(source.getFirstRogueTime() == null || target.getFirstRogueTime() == null)
                target.setFirstRogueTime(source.getFirstRogueTime());
            target.setEpoIndex(source.getEpoIndex());
            target.setLastAgentCom(source.getLastAgentCom());
            return;
        }
        target.setNetworkAddr(source.getNetworkAddr());
        assert(target.getMAC().equals(source.getMAC()));

        // put the DNS info in if we have it -- overwrite old data
        if(source.getNetbiosName().length() > 0 || source.getDnsName().length() > 0)
        {
            target.setNetbiosName(source.getNetbiosName());
            target.setDnsName(source.getDnsName());
        }                

        // other pieces of data: put in the most current data
        target.setLastDetectTime(source.getLastDetectTime());
        target.setNetworkID(source.getNetworkID());
        target.setEpoIndex(source.getEpoIndex());

        // fill in the old data if we don't have new info
        if(source.getOSPlatform().length() > 0)
            target.setOSPlatform(source.getOSPlatform());
        if(source.getOSFamily().length() > 0)
            target.setOSFamily(source.getOSFamily());
        if(source.getOSVersion().length() > 0)
            target.setOSVersion(source.getOSVersion());
        if(source.getNetbiosComment().length() > 0)
            target.setNetbiosComment(source.getNetbiosComment()); 
        target.setDeleted(false);

        // these values should be left alone if they aren't set yet
        if(target.getFirstDetectTime() == null)
            target.setFirstDetectTime(source.getFirstDetectTime());
        if(source.getUsers().length() > 0)
            target.setUsers(source.getUsers());
        if(source.getDomain().length() > 0)
            target.setDomain(source.getDomain());
        if(source.getSid().length() > 0)
            target.setSid(source.getSid());
        // A null source time clears the rogue start, and an existing start is kept while the host
        // stays a rogue, so the original rogue time survives updates.
        if(source.getFirstRogueTime() == null || target.getFirstRogueTime() == null)
            target.setFirstRogueTime(source.getFirstRogueTime());
        
        //the rogue type may also need to be changed. Let the common function
        // to handle this...
        copyRogueType(source, target);
        target.setLastAgentCom(source.getLastAgentCom());
    }

    // special case: a target of rogue type 3 keeps its type when the source
    // reports rogue type 1
    private static final void copyRogueType(Host source, Host target)
    {
        // Rogue types 1 and 3 differ only in this rule.
        if(target.getRogueType() == 3 &&
           source.getRogueType() == 1)
        {
            return;
        }
        target.setRogueType(source.getRogueType());
    }

    private void doRogueTest(Connection connection, Host host) throws SQLException
    {
        // lookup the agent in the ePO DB. A last communication time of 0
        // means that none is recorded.
        EpoDatabase.AgentInfo ai = EpoDatabase.getAgentInfo(connection, host, m_epoDbLookupMethod);
        if(ai != null)
        {
            host.setEpoIndex(new Integer(ai.getLeafNodeIndex()));
            long commTimeMillis = ai.getLastCommInMillis();
            if(commTimeMillis != 0)
            {
                host.setLastAgentCom(new Timestamp(commTimeMillis));
            } else {
                host.setLastAgentCom(null);
            }
        } else {
            host.setEpoIndex(null);
            host.setLastAgentCom(null);
        }

        // now determine if this is a rogue based on these results
        boolean isRogue = false, isDeadAgent = false;
        // A host with no ePO record is a rogue even when dead-agent checks are off.
        if (host.getEpoIndex() == null)
            isRogue = true;

        // now do any dead agent processing if necessary...
        if(m_deadAgentPeriod > 0)
        {
            Timestamp lastAgentCom = host.getLastAgentCom();
            Timestamp lastDetectTime = host.getLastDetectTime();
            assert(lastDetectTime != null);
            // With dead-agent checks on, a missing last communication time also counts as no
            // agent.
            if(lastAgentCom == null)
                isRogue = true;
            else if(lastAgentCom.getTime() + m_deadAgentPeriod < lastDetectTime.getTime())
                isDeadAgent = true;
        }

        // now that we've looked up any agent info, create the appropriate values
        // (rogue type 1: no agent, 2: dead agent, 0: not a rogue)
        if(isRogue)
        {
            host.setFirstRogueTime(host.getLastDetectTime());
            host.setRogueType(1);
        } else if(isDeadAgent) {
            host.setFirstRogueTime(host.getLastDetectTime());
            host.setRogueType(2);
        } else {
            host.setFirstRogueTime(null);
            host.setRogueType(0);
        }
    }

    /**
     * Shared by every caller of instance(); its settings apply to all threads.
     */
    private static MessageProcessor m_instance = null;
    private NewRogueAction m_newRogueAction = null;
    private AgentDeployedStatusUpdater m_agentDeployStatusUpdater = null;
    private boolean m_useServerTime = true;
    private int m_epoDbLookupMethod = 1;
    private long m_deadAgentPeriod = 0;
    private long m_rogueGracePeriod = 0;
    private TimeSource m_timeSource = new DefaultTimeSource();
}
