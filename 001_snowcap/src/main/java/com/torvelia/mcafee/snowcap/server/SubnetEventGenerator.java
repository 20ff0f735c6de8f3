/*
 * Runs as a periodic task that finds subnets marked Covered=1 which also match the clause
 * QueryUtil builds from the sensor timeout. It marks each of them uncovered in the database,
 * commits, and sends an uncovered-subnet event. setServerInfo supplies the database, dispatcher
 * and timeout that doTask reads, so it is expected to be called before the first run. The query is
 * rebuilt on every run, so a timeout change takes effect on the next cycle. Any exception stops
 * the loop and rolls back uncommitted work. The connection is closed at the end of every run.
 */
package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.event.EventDispatcher;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.snowcap.util.thread.PeriodicTask;

import java.sql.Connection;

import org.apache.log4j.Logger;

/*-----------------------------------------------------------------------------------------
 | Identify uncovered subnet events
 |----------------------------------------------------------------------------------------
 */

public class SubnetEventGenerator extends PeriodicTask {

    private static final Logger m_log = Logger.getLogger(SubnetEventGenerator.class.getName());

    /**
     * Read through the synchronized getter while the query is built.
     */
    private long             m_sensorTimeoutInMilli = 0;
    /**
     * When this is null, subnets are still marked uncovered but no event is sent.
     */
    private EventDispatcher  m_eventDispatcher = null;
    private Database         m_db = null;
    
    public String name() {
        return "Uncovered Subnet Event Generator";
    }
    
    protected void doTask() {
        Connection dbCon = null;
        String query;
        
        try {
            // The "Covered=1" filter means subnets already marked uncovered are not picked again,
            // so each one triggers a single event until it becomes covered again.
            query = "select * from Networks as N " +
                    QueryUtil.makeSubnetWhereClause(4,
                                                    getSensorTimeoutInMilliSecs()) +
                    " and Covered=1 ";

            dbCon = m_db.getConnection();
            
            Network [] subnetInfo =Network.getByQuery(dbCon, query);
            
            for (int i=0; i<subnetInfo.length; i++) {
                
                // Set database to be not covered
                Network.updateCoveredStatus(dbCon, subnetInfo[i].getId(), false);
                // Committing per subnet makes each status change last on its own, so a failure on
                // a later subnet does not undo earlier ones.
                dbCon.commit();
                
                // Send uncovered subnet event
                if (m_eventDispatcher != null) {
                    // The event is built with the same connection after the commit.
                    m_eventDispatcher.addEvent(EventFactory.createSubnetUncoveredEvent(dbCon, subnetInfo[i]));
                }
                
                m_log.info(Resource.formatString("subnet_event_gen__create_event", 
                                                 subnetInfo[i].getAddressAndMask()));
            }
        } catch (Exception e) {
            // Undoes only the change since the last commit; subnets handled earlier stay uncovered
            // and their events have already been sent.
            DatabaseUtil.rollback(dbCon);
            m_log.error(Resource.getString("subnet_event_gen__create_event_error"));
            m_log.error(e);
        } finally {
            DatabaseUtil.close(dbCon);
        }
    }
    
    /**
     * Set the sensor timeout, event dispatcher and database
     * 
     * @param sensorTimeOutInMilli
     * @param evtDispatcher
     * @param theDB
     */

    public synchronized void setServerInfo(long         sensorTimeOutInMilli, 
                                           EventDispatcher evtDispatcher,
                                           Database     theDB) {

        // All three fields are set together under the instance lock.
        m_sensorTimeoutInMilli = sensorTimeOutInMilli;
        m_eventDispatcher      = evtDispatcher;
        m_db                   = theDB;
    }
    
    public synchronized long getSensorTimeoutInMilliSecs() {
        return m_sensorTimeoutInMilli;
    }

    /**
     * Used by the next doTask, since the query is built fresh on each run.
     */
    public synchronized void setSensorTimeoutInMilliSecs(long timeoutInMilli) {
        m_sensorTimeoutInMilli = timeoutInMilli;
    }
}
