/*
 * Inserts the action context's host as a new leaf node in the ePO database's group tree. invoke
 * opens an ePO connection and calls findParentId, which walks BranchNode rows from the GlobalRoot
 * node to the directory node, then to the Lost&Found node (or the directory node if there is
 * none), then to a named group beneath it, creating that group if it is missing. The host is then
 * checked: meetsMinRequirements rejects unusable names, and alreadyExistsInEpo looks for an agent
 * match or a same-named leaf in the group. Only then does addToEpo insert the LeafNode row,
 * refresh the ancestor timestamps and commit. Each SQLException is rethrown as an
 * ActionInvocationException, and the connection is closed in every case.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class AddToEPOTreeAction extends ActionImplBase
{
    private static final Logger m_log = Logger.getLogger(AddToEPOTreeAction.class);

    /**
     * Action type string, returned by getType.
     */
    public static final String TYPE = "add_to_epo";

    private static final String EPO_INSERT_SQL = "insert into LeafNode (TheTimestamp,ParentID,NodeName,Type," +
        "AgentGUID,ModifiedPropsDate,LastUpdate,AgentState,AgentPubKey,AgentPubKeyLen," +
        "UninstallFlag,AgentPolicyVersion,AgentTaskVersion,AgentSiteInfoVersion," +
        "AgentEventFilterVersion,NodePath,AgentPlatform,URL," +
        "LastMaxPolicyVersion,LastMaxTaskVersion,SuperAgent,SuperAgentRepo)" +
        "VALUES (@@DBTS,?,?,1,0x0,'','',1,0x0,0,0,0x0,0x0,0x0,0x0,'','','',0x0,0x0,0,0)";

    /**
     * Ids collected by findParentId; any lookup that finds no row leaves its field at the int
     * default of 0.
     */
    private class LookupInfo
    {
        public int rootId;
        public int dirId;
        public int lostFoundId;
        public int parentId;
    }
    
    /**
     * Checks two ways: first an agent lookup through EpoDatabase using the configured lookup
     * method, then an exact NodeName match among the leaves of the group found by findParentId;
     * either hit returns true.
     */
    private boolean alreadyExistsInEpo(Host r, LookupInfo info, Connection con) throws SQLException
    {
        // Lookup method 1 is used when no Configuration is available.
        int policy = 1;
        Configuration c = ActionEnvironment.instance().getConfiguration();
        if (null != c)
        {
            policy = c.getEpoDbLookupMethod();
        }

        if (null != EpoDatabase.getAgentInfo(con, r, policy))
        {
            m_log.debug("The system failed the RMD algorithm test.  It already exists in ePO.");
            return true;
        }
        
        // The name match covers only leaves directly under info.parentId, so a leaf with the same
        // name in another group is not detected here.
        PreparedStatement ps = con.prepareStatement("select AutoId from LeafNode where ParentId=? AND NodeName=?");
        ps.setInt(1, info.parentId);
        ps.setString(2, r.getFriendlyName());
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            m_log.debug("The name query found an entry in the LeafNode table by the name " + r.getFriendlyName());
            return true;
        }
        m_log.debug("Didn't find the system in the ePO database, either by the RMD algorithm, or by looking the Rogue Machines node.");
        return false;
    }

    /**
     * Synchronized on this action instance, so two invocations through the same object cannot both
     * miss the group query below and insert the group twice.
     */
    private synchronized LookupInfo findParentId(Connection con) throws SQLException
    {
        LookupInfo info = new LookupInfo();
        String nodeName = Resource.getString("addtoepotreeaction_groupnodename");
        Statement stmt = null;
        ResultSet rs = null;
        stmt = con.createStatement();
        // If no GlobalRoot row exists, the whole block is skipped and every id in the returned
        // LookupInfo stays 0.
        rs = stmt.executeQuery("Select AutoId from BranchNode where Type=7 AND NodeName='GlobalRoot'");
        if (rs.next())
        {
            info.rootId = rs.getInt(1);
            m_log.debug("Found root Id of: " + info.rootId);
            StringBuffer sb = new StringBuffer();
            sb.append("select AutoId from BranchNode where Type=4 and ParentId=");
            sb.append(info.rootId);
            String dirQuery = sb.toString();
            m_log.debug("Searching for directory ID with sql:" + dirQuery);
            // The same Statement is reused for each query, so each executeQuery replaces the
            // previous ResultSet.
            rs = stmt.executeQuery(dirQuery);
            if (rs.next())
            {
                info.dirId = rs.getInt(1);
                m_log.debug("Found directory Id of: " + info.dirId);
            }

            // If no directory row was found, dirId is still 0 and this searches for a Lost&Found
            // node with ParentId=0.
            String lfQuery = "select AutoId from BranchNode where Type=5 AND ParentId=" + info.dirId;
            rs = stmt.executeQuery(lfQuery);
            if (rs.next())
            {
                info.lostFoundId = rs.getInt(1);
                m_log.debug("Found lost&found ID of:" + info.lostFoundId);
            }
            else
            {
                // no Lost&Found group, fall back to the directory node
                info.lostFoundId = info.dirId;
                m_log.debug("Could not find Lost&Found ID, using directory ID of:" + info.lostFoundId);
            }

            // The group name comes from the resource bundle and is joined into the SQL text, for
            // example NodeName='<name>' AND ParentId=7 when lostFoundId is 7.
            String parentQuery = "select AutoId from BranchNode where NodeName='" + nodeName;
            parentQuery = parentQuery + "' AND ParentId=" + info.lostFoundId;
            rs = stmt.executeQuery(parentQuery);
            if (rs.next())
            {
                info.parentId = rs.getInt(1);
            }
            else
            {
                // create the group node under the Lost&Found node
                StringBuffer sb2 = new StringBuffer();
                // Positional insert that depends on BranchNode's column order: the group name, the
                // value 3, the Lost&Found id as parent, then fixed values with @@DBTS as the
                // timestamp.
                sb2.append("insert into BranchNode VALUES('").append(nodeName).append("',");
                sb2.append(3).append(",").append(info.lostFoundId);
                sb2.append(",0x0,@@DBTS,null, 0x0)");
                stmt.execute(sb2.toString());
                // The new group's AutoId becomes the parent for the leaf insert.
                info.parentId = DatabaseUtil.getLastId(con);
                m_log.debug("Create Rogue Systems Id of:" + info.parentId);
            }
            m_log.debug("Found parentId of: " + info.parentId);
        }
        DatabaseUtil.close(stmt);
        return info;
    }

    private void addToEpo(Host r, LookupInfo info, Connection con) throws SQLException
    {
        PreparedStatement psInsert = con.prepareStatement(EPO_INSERT_SQL);
        psInsert.setInt(1, info.parentId);
        psInsert.setString(2, r.getFriendlyName());
        m_log.debug("Inserting new machine:" + r.getFriendlyName() + " into ePO tree using parent ID of :" + info.parentId);
        psInsert.executeUpdate();
        m_log.debug("Updating the timestamps.");
        StringBuffer sb = new StringBuffer();
        // With parentId 12, dirId 3 and rootId 1 this builds "update BranchNode set
        // TheTimestamp=@@DBTS where AutoId=12 OR AutoId=3 OR AutoId=1".
        sb.append("update BranchNode set TheTimestamp=@@DBTS where AutoId=");
        sb.append(info.parentId).append(" OR AutoId=");
        sb.append(info.dirId).append(" OR AutoId=");
        sb.append(info.rootId);
        con.createStatement().executeUpdate(sb.toString());
        // A single commit covers both the leaf insert and the timestamp update.
        con.commit();
    }
    
    /**
     * Rejects any friendly name containing ':'; for example "host:1" fails and "host1" passes.
     */
    private boolean meetsMinRequirements(Host r)
    {
        // reject friendly names containing ':'
        if (-1 != r.getFriendlyName().indexOf(':'))
        {
            return false;
        }
        
        return true;
    }

    public int invoke(ActionContext context, ActionStatus status_) throws ActionInvocationException
    {
        Host host = context.getHost();
        if (null == host)
        {
            throw new ActionInvocationException(Resource.getString("addtoepotreeaction_nullhost"));
        }
        Connection con = null;
        try
        {
            con = ActionEnvironment.instance().getEPODbConnection();
            // The parent must be resolved first, because both the duplicate check and the insert
            // use info.parentId.
            LookupInfo info = findParentId(con);
            m_log.debug("Invoke found Parent ID of:" + info.parentId);
            if (info.parentId == -1)
            {
                throw new SQLException(Resource.formatString("addtoepotreeaction_dirnodefound", host.getFriendlyName()));
            }
            if (!meetsMinRequirements(host))
            {
                throw new ActionInvocationException(Resource.formatString("addtoepotreeaction_minreqfailed",
                    host.getFriendlyName()));
            }
            // Runs after the name check, so a name containing ':' is reported as failing the
            // minimum requirements even if it also exists in ePO.
            if (alreadyExistsInEpo(host, info, con))
            {
                throw new ActionInvocationException(Resource.formatString("addtoepotreeaction_leafnodeexists",
                    host.getFriendlyName()));
            }
            addToEpo(host, info, con);
        }
        catch (SQLException e)
        {
            throw new ActionInvocationException(e);
        }
        finally
        {
            DatabaseUtil.close(con);
        }
        // 0 is returned only after the insert has been committed.
        return 0;
    }

    public String getType()
    {
        return TYPE;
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
        return "actionstatus_addto_epo_tree";
    }

    /**
     * This action is offered only for triage status 2.
     */
    public boolean appliesToStatus(int triageStatus_)
    {
        switch (triageStatus_)
        {
            case 2:
                return true;

            default:
                return false;
        }
    }
}
