/*
 * Runs actions and records each run as an ActionStatus row. A run happens either at once on the
 * caller's thread through invokeAction, or through a FIFO queue served by worker threads started
 * in the constructor. Every run goes through makeAQE, which creates and inserts the status before
 * the action starts. It then goes through doInvoke, which stores the action's return value as the
 * status and saves it again. The queue and the worker list are each guarded by their own monitor.
 */
package com.torvelia.mcafee.snowcap.action;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.event.Response;
import com.torvelia.mcafee.snowcap.server.ActionEnvironmentImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;

public class ActionInvoker implements Runnable
{
    private static class ActionQueueEntry
    {
        Action m_action;
        ActionContext m_context;
        ActionStatus m_status;
        
        public ActionQueueEntry(Action a, ActionContext c)
        {
        	m_action = null;
        	m_context = null;
        	m_status = null;
            m_action = a;
            m_context = c;
        }
        public Action getAction()
        {
            return m_action;
        }
        public ActionContext getContext()
        {
            return m_context;
        }
        /**
         * Always builds a fresh ActionStatus, even with no environment or connection, so doInvoke
         * has an object to fill. It is inserted and committed only when a connection exists, the
         * connection is closed even if the insert fails, and any SQLException goes to the caller.
         */
        public void createActionStatus() throws SQLException
        {
            Connection conn = null;

            m_status = new ActionStatus();
            ActionEnvironment ei = ActionEnvironment.instance();

            if (ei != null)
            {
                try
                {
                    conn = ei.getDbConnection();
                    if (conn != null)
                    {
                        m_log.debug("Got a database connection, adding ActionStatus to DB.");

                        setASParams(m_status, m_context, conn);

                        m_status.setType(m_action.getActionStatusBaseKey());
                        m_status.setStartTime(new Timestamp(System.currentTimeMillis()));
                        
                        m_status.add(conn, true);
                        conn.commit();
                    }
                    else
                    {
                        m_log.debug("Got no database connection, skipping ActionStatus insert.");
                    }
                }
                finally
                {
                    DatabaseUtil.close(conn);
                }
            }
            else
            {
                m_log.debug("ActionEnvironment was NULL!");
            }
        }
        public ActionStatus getActionStatus()
        {
            return m_status;
        }
        /**
         * Any SQLException is logged here rather than thrown, so a failed save never changes
         * doInvoke's outcome.
         */
        public void updateActionStatus()
        {
            try
            {
                // A status of -1, whether returned by the action or left in place, gets no end
                // time.
                if (m_status.getStatus().intValue() != -1)
                {
                    m_status.setEndTime(new Timestamp(System.currentTimeMillis()));
                }
                
                Connection conn = null;
                
                ActionEnvironment ei = ActionEnvironmentImpl.instance();
                if (ei != null)
                {
                    try
                    {
                        conn = ei.getDbConnection();
                        if (conn != null)
                        {
                            m_status.update(conn);
                            conn.commit();
                        }
                    }
                    finally
                    {
                        DatabaseUtil.close(conn);
                    }
                }
            }
            catch (SQLException e)
            {
                m_log.error("Unable to update action status.", e);
            }
        }
    }
    
    //Make a AQE and call the createActionStatus method
    public static ActionQueueEntry makeAQE(Action action, ActionContext context)
    {
        // A creation failure is only logged, so the returned entry may hold an ActionStatus that
        // is not in the database.
        ActionQueueEntry AQE = new ActionQueueEntry(action, context);
        try
        {
            AQE.createActionStatus();
        }
        catch (SQLException e)
        {
            m_log.error("Unable to create ActionStatus.", e);
        }
        return AQE;
    }

    private boolean m_shutdown;
    /**
     * FIFO of ActionQueueEntry objects; all access synchronizes on the list itself, which is also
     * the monitor that workers wait on.
     */
    private final LinkedList m_queue;
    /**
     * Threads started by addThread, kept so stop can interrupt and join them.
     */
    private final LinkedList m_workers;
    private Response.ActionErrorHandler m_errorHandler = null;
    private static final Logger m_log =
        Logger.getLogger(ActionInvoker.class.getName());
    
    /**
     * Starts numTasks workers at once; with zero or fewer, addToQueue still accepts entries but
     * nothing in this class runs them.
     */
    public ActionInvoker(int numTasks)
    {
        m_queue = new LinkedList();
        m_workers = new LinkedList();

        m_shutdown = false;
        

        for (int i = 0; i < numTasks; i++)
            addThread();
    }

    public void setErrorHandler(Response.ActionErrorHandler eh)
    {
        m_errorHandler = eh;
    }

    private void addThread()
    {
        synchronized (m_workers)
        {
            Thread t = new Thread(this);
            m_workers.add(t);
            t.start();
        }
    }

    /**
     * Pending entries are dropped without running, even though makeAQE already inserted their
     * status rows. notifyAll wakes waiting workers, and each worker is interrupted and then
     * joined, so stop returns only after every worker has left run.
     */
    public void stop()
    {
        m_shutdown = true;

        synchronized (m_queue)
        {
            m_queue.clear();
            m_queue.notifyAll();
        }

        synchronized (m_workers)
        {
            for (Iterator wi = m_workers.iterator(); wi.hasNext(); )
            {
                Thread t = (Thread)wi.next();
                t.interrupt();
            }
            for (Iterator wi = m_workers.iterator(); wi.hasNext(); )
            {
                Thread t = (Thread)wi.next();
                try
                {
                    t.join();
                }
                catch (InterruptedException ie) {}
            }
        }
    }

    /**
     * Returns null on an empty queue instead of blocking; run does the waiting.
     */
    private ActionQueueEntry getNextFromQueue()
    {
        synchronized (m_queue)
        {
            m_log.debug(new StringBuffer().append(
                "Action queue size is: ").append(m_queue.size()).toString());
            if(m_queue.size() > 0)
            {
                m_log.debug("Picking up an action from the action queue.");
                return (ActionQueueEntry)m_queue.removeFirst();
            }
        }

        return null;
    }
    public void addToQueue(Action action, ActionContext context)
    {
        m_log.debug("Adding a new action to the action queue.");
        synchronized (m_queue)
        {
            // makeAQE runs inside the lock, so the status insert blocks other enqueuers and
            // workers. The row's start time is therefore the enqueue time, not the pickup time.
            // notify wakes one waiting worker.
            m_queue.addLast(makeAQE(action, context));
            m_queue.notify();
        }
    }
    
    /**
     * Copies each non-null target id into the status, passing conn with it. A null event id is
     * stored as -1.
     */
    private static void setASParams(ActionStatus as, ActionContext context,
                                    Connection conn) 
        throws SQLException
    {
        Host host = context.getHost();
        Network nw = context.getNetwork();
        Sensor sen = context.getSensor();

        if (host != null)
            as.setHostId(new Integer(host.getId()),conn);

        if (nw != null)
           as.setNetworkId(new Integer(nw.getId()),conn);

        if (sen != null)
            as.setSensorId(new Integer(sen.getId()),conn);

        Integer eid = context.getEventId();
        if (eid != null)
        {
            as.setEventLogId(eid);
        }
        else
        {
            as.setEventLogId(-1);
        }
    }
    
    /**
     * Runs on the calling thread, bypassing the queue and the error handler. It returns the saved
     * status, or rethrows the action's exception after saving.
     */
    public static ActionStatus invokeAction(Action action, ActionContext context)
    throws ActionInvocationException
    {
        ActionQueueEntry aqe = makeAQE(action, context);
        return doInvoke(aqe);      
    }

    private static ActionStatus doInvoke(ActionQueueEntry aqe) throws ActionInvocationException
    {
    	Action action = aqe.getAction();
     	ActionContext context = aqe.getContext();
        // With a null action or context nothing runs or is saved, and the status from makeAQE is
        // returned as is.
        if ((action != null) && (context != null))
        {
        	m_log.debug(new StringBuffer().append(
                "Invoking action: ").append(action.toString()).toString());
        	ActionStatus as = aqe.getActionStatus();
        	try
        	{
        		// The return value becomes the status; if invoke throws, whatever the action set
        		// on the status before throwing is kept.
        		as.setStatus(action.invoke(context, as));
        	}
        	catch (RuntimeException re)
        	{
        		m_log.error("", re);
        	    // A status still at -1 after a failure becomes 1 before saving, and the exception
        	    // is then rethrown unchanged.
        	    if (as.getStatus().intValue() == -1)
        	    {
        	        as.setStatus(1);
        	    }
        	    aqe.updateActionStatus();
        	    throw re;
        	}
        	catch (ActionInvocationException aie)
        	{
        		m_log.error("", aie);
        	    // Record the failure and its stack trace in the action output.
        	    StringWriter sw = new StringWriter();
        	    aie.printStackTrace(new PrintWriter(sw));
        	    if (as.getStatus().intValue() == -1)
        	    {
        	        as.setStatus(1);
        	    }
        	    byte[] actionOutput = as.getActionOutput();
        	    String actionDetailString = "";
        	    if (actionOutput != null)
        	    {
        	    	// Decodes the stored bytes with the platform default charset.
        	    	actionDetailString = new String(actionOutput);
        	    }
        	    // Appends to existing output with no separator. For example, output "abc" and
        	    // message "timeout" give "abctimeout", two newlines, then the stack trace.
        	    actionDetailString = new StringBuffer().append(actionDetailString).append(
            		aie.getMessage()).append("\n\n").toString();
        	    as.setActionOutput(new StringBuffer().append(actionDetailString).append(sw.toString()).toString());
        	    m_log.debug(new StringBuffer().append("Action ").append(
                    action.toString()).append(" complete updating ActionStatus...").toString());
        	    aqe.updateActionStatus();
        	    throw aie;
        	}
            m_log.debug(new StringBuffer().append("Action ").append(
                action.toString()).append(" complete updating ActionStatus...").toString());
        	aqe.updateActionStatus();
        }
        
        return aqe.getActionStatus();
    }
    
    /**
     * Drains the queue completely before waiting, and waits only while the queue is still empty;
     * m_shutdown is not volatile, so stop relies on the interrupt.
     */
    public void run()
    {
        ActionQueueEntry aqe = null;
        while (!m_shutdown)
        {
            while ((aqe = getNextFromQueue()) != null)
            {
                try
                {
                    doInvoke(aqe);
                }
                catch (ActionInvocationException aie)
                {
                    // The error handler sees only ActionInvocationException, and only once one has
                    // been set.
                    if (m_errorHandler != null)
                    {
                        m_errorHandler.handleError(aqe.getAction(), aqe.getContext(), aie);
                    }
                }
                catch (RuntimeException re)
                {
                    // doInvoke has logged it and recorded the status; the worker goes on.
                }
            }

            try
            {
                synchronized (m_queue)
                {
                    // Checking emptiness under the lock that addToQueue holds while notifying
                    // means an entry added after the drain is not missed. An interrupt from stop
                    // lands in the catch below, and the loop then re-checks m_shutdown.
                    if (m_queue.isEmpty() && !m_shutdown)
                        m_queue.wait();
                }
            }
            catch (InterruptedException ie) {}
        }
    }
}
