/*
 * Queues a sensor push for one ePO-managed machine and reports completion as pending. invoke
 * builds an EpoTask from the local host name, the Tomcat port and the configured sensor install
 * directory. It then points the task at the leaf node given by the context's EPOLeafNodeId
 * parameter. pushSensor stores the task in the ePO database, commits, and records the target
 * machine's agent GUID as the status end key. SQL and parameter errors become
 * ActionInvocationException, and the ePO connection is always closed.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.db.epo.EpoHost;
import com.torvelia.mcafee.snowcap.db.epo.EpoTask;
import com.torvelia.mcafee.snowcap.server.Server;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DeploySensorAction  extends ActionImplBase
{
    private Logger m_log = Logger.getLogger(DeploySensorAction.class);

    public int invoke(ActionContext context, ActionStatus status_) throws ActionInvocationException
    {
        m_log.debug("Invoking DeploySensorAction.");
        Connection epoCon = null;
        ActionEnvironment env = ActionEnvironment.instance();
        try 
        {
            m_log.debug("Getting snowcap and ePO database connections.");
            epoCon = env.getEPODbConnection();
            Configuration config = env.getConfiguration();
            
            m_log.debug("Creating the ePO task.");
            EpoTask pushSensorTask = new EpoTask(Server.getLocalHostName(), 
                                                 Server.getTomcatPort(),
                                                 config.getSensorInstallDir());
            
            // Both parameters must be present on the context; if either is null the action fails
            // before anything is written.
            Integer leafNodeID = (Integer)context.getParamProperty("EPOLeafNodeId");
            String targetHost = (String)context.getParamProperty("EPOHostName");
            if ((null == leafNodeID) || (null == targetHost))
            {
                throw new ActionInvocationException("No leafnode ID or hostname.");
            }
            // The target host name becomes the status detail before the task is written.
            status_.setActionDetail(targetHost);
            m_log.debug("Setting the target leafNode for the task to host: " + targetHost);
            pushSensorTask.setLeafNodeID(leafNodeID.intValue());
            pushSensor(epoCon, pushSensorTask, status_);
                
        } catch (SQLException e){
        	throw new ActionInvocationException(e);
        } catch (ParamPropertyException e) {
        	throw new ActionInvocationException(e);
        } finally
        {
            DatabaseUtil.close(epoCon);
        }
        // the install completes asynchronously
        return -1;
    }
    
    /**
     * The task is added and committed before the host lookup, so the task row exists even if the
     * GUID lookup that follows throws.
     */
    private void pushSensor(Connection epoCon_, EpoTask task_, ActionStatus status_) throws SQLException 
    {
        String endKey = "";
        m_log.debug("Setting up the push sensor task.");
       
        task_.add(epoCon_);
        epoCon_.commit();
        // The end key is the agent GUID of the leaf node that the task targets.
        EpoHost host = EpoHost.getByLeafNodeID(epoCon_, task_.getLeafNodeID());
        endKey = host.getAgentGUID();

        status_.setEndKey(endKey);
    }
    
    public String getType()
    {
        return "deploy_sensor";
    }

    public int getNumProperties()
    {
        return 0;
    }

    public String getPropertyName(int i_)
    {
        return null;
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_sensor_install";
    }

    /**
     * This action is offered only for triage status 3.
     */
    public boolean appliesToStatus(int triageStatus_)
    {
        switch (triageStatus_)
        {
            case 3:
                return true;
            default:
                return false;
        }
    }
}
