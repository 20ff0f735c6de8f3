/*
 * Creates and removes a sensor-deployment task for one leaf node in the Task and TaskSettings
 * tables. add calls delete first, so it replaces the node's task found by getTaskId instead of
 * adding a second one. It then runs one multi-statement batch that inserts a ParentType 7 task
 * row, a ParentType 1 row linked to it, and the leaf row's settings. Two lookup IDs are fetched
 * once and cached in fields. The leaf node ID must be non-zero before add or delete is called.
 */
package com.torvelia.mcafee.snowcap.db.epo;

import com.torvelia.mcafee.common.db.DatabaseUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EpoTask
{
    public static final String TASK_DESCRIPTION = "Rogue System Sensor Install";
    public static final String TASK_TYPE = "SensorDeployment";
    public static final String PRODUCT_CODE = "EPOAGENT3000";

    public static final String SQL_INSERT_TASK_NEW =
        "declare @rootTaskID int;"
        + "declare @taskID int;"
        + "insert into Task ("
          + "ParentType, ParentID, GlobalTaskID, TaskStatus, ProductCode, TaskType, TaskName,PlatformsSupported"
        + ") values ("
          + "7,?,?,0,'EPOAGENT3000','SensorDeployment','Rogue System Sensor Install','WNTS|WNTW|WXPW|WXPS|WXPHE|W2KS|W2KW'"
        + ");"
        + "select @rootTaskID = @@identity;"
        + "insert into Task ("
          + "ParentType, ParentID, GlobalTaskID, TaskStatus, ProductCode, TaskType, TaskName,PlatformsSupported"
        + ") values ("
          + "1,?,@rootTaskID,0,'EPOAGENT3000','SensorDeployment','Rogue System Sensor Install','WNTS|WNTW|WXPW|WXPS|WXPHE|W2KS|W2KW'"
        + ");"
        + "select @taskID = @@identity;"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'InstallCommandLine', ?, 'Install\\SNOWCAP_1000');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'Language', '0409', 'Install\\SNOWCAP_1000');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'InstallCommandLine', '', 'Uninstall\\SNOWCAP_1000');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'Language', '0409', 'Uninstall\\SNOWCAP_1000');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'NumUninstalls', '0', 'Uninstall');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'NumInstalls', '1', 'Install');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'Install_1', 'SNOWCAP_1000', 'Install');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'dummy', '0', 'UpdateOptions');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'StopAfterMinutes', '0', 'Settings');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'Enabled', '1', 'Settings');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'RunAtEnforcementEnabled', '0', 'Settings');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'Type', '7', 'Schedule');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'RandomizationWndMins', '0', 'Schedule');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'RandomizationEnabled', '0', 'Schedule');"
        + "insert into TaskSettings (ParentID, SettingName, Value, SectionName)  "
          + "values (@taskID, 'RunIfMissed', '0', 'Schedule');";


    /**
     * Zero means unset; add and delete assert it is non-zero, so after the three-argument
     * constructor setLeafNodeID must be called first.
     */
    private int m_leafNodeID    = 0;
    /**
     * Cached lookup results where zero means not yet fetched, so a lookup that returns zero is run
     * again on every call.
     */
    private int m_globalRootID  = 0;
    private int m_globalTaskID  = 0;

    /**
     * Used only to build the install command line stored in TaskSettings.
     */
    private String m_host       = "";
    private String m_port       = "";
    private String m_installDir = "";



    public EpoTask(String host, String port, String installDir)
    {
        this(0, host, port, installDir);
    }



    public EpoTask(int leafNodeID, String host, String port, String installDir)
    {
        m_leafNodeID = leafNodeID;
        m_host       = host;
        m_port       = port;
        m_installDir = installDir;
    }



    /**
     * Deletes any existing task for this node, then inserts the new task rows and their settings
     * in one executeUpdate.
     */
    public final void add(Connection db) throws SQLException
    {
        assert m_leafNodeID != 0;

        delete(db);

        PreparedStatement ps = null;
        try
        {
            // Have a complex SQL statement so use "raw" prepared statement
            ps = db.prepareStatement(SQL_INSERT_TASK_NEW);
            // Bind order must match the placeholder order in SQL_INSERT_TASK_NEW; the two lookups
            // may query the database on their first use.
            ps.setInt(1, getGlobalRootID(db));
            ps.setInt(2, getGlobalTaskID(db));
            ps.setInt(3, m_leafNodeID);
            ps.setString(4, makeInstallCommandLine());
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
    }

    /**
     * Removes the node's leaf task, the ParentType 7 row it links to, and the leaf's settings; if
     * the node has no task, nothing is deleted.
     */
    public final void delete(Connection db) throws SQLException
    {
        assert m_leafNodeID != 0;

        Integer autoID = getTaskId(db);
        if(autoID != null)
        {
            // The linked row's ID is stored on the leaf row, so it is read before anything is
            // deleted, and the leaf row itself is removed last.
            int autoIDDel = autoID.intValue();

            // Get the global task linked to the leaf-node task
            int globalTaskAutoID = DatabaseUtil.executeIntQuery(db, "select GlobalTaskID from Task where AutoID=" + autoIDDel);

            // Delete the task settings
            DatabaseUtil.executeUpdate(db, "delete from TaskSettings where ParentID = " + autoIDDel);

            // Delete the global task
            DatabaseUtil.executeUpdate(db, "delete from Task where AutoID = " + globalTaskAutoID);

            // Delete the leaf-node task
            DatabaseUtil.executeUpdate (db, "delete from Task where AutoID = " + autoIDDel);
        }
    }


    /**
     * Builds quoted switches from the fields; for host srv, port 8081 and directory C:\x the
     * result is -s -h "srv" -n "8081" -d "C:\x".
     */
    private final String makeInstallCommandLine()
    {
        StringBuffer cmdLine = new StringBuffer();

        cmdLine.append("-s -h \"");
        cmdLine.append(m_host);
        cmdLine.append("\" -n \"");
        cmdLine.append(m_port);
        cmdLine.append("\" -d \"");
        cmdLine.append(m_installDir);
        cmdLine.append("\"");

        return cmdLine.toString();
    }


    /**
     * Looks up the AutoID of the BranchNode with Type 7, which becomes the ParentID of each new
     * ParentType 7 task row.
     */
    private final int getGlobalRootID(Connection db) throws SQLException
    {
        if(m_globalRootID == 0)
        {
            String sql;

            sql = "select AutoID from BranchNode where Type=7";
            m_globalRootID = DatabaseUtil.executeIntQuery(db, sql);
        }
        return m_globalRootID;
    }

    /**
     * Finds the existing task with ParentType 7, GlobalTaskID 0 and the class's product code and
     * task type; its AutoID becomes the GlobalTaskID of each new ParentType 7 row.
     */
    private final int getGlobalTaskID(Connection db) throws SQLException
    {
        if(m_globalTaskID == 0)
        {
            String sql;

            sql  = "select AutoID from Task where ";
            sql += "ParentType=7 and GlobalTaskID=0 and ";
            sql += "ProductCode='" + PRODUCT_CODE + "' and ";
            sql += "TaskType='" + TASK_TYPE + "'";

            m_globalTaskID = DatabaseUtil.executeIntQuery(db, sql);
        }
        return m_globalTaskID;
    }



    /**
     * Matches this node's leaf task by ParentType 1, ParentID and task type only, with no product
     * code filter; delete treats a null result as no existing task.
     */
    private final Integer getTaskId(Connection db) throws SQLException
    {
        String sql;

        sql  = "select AutoID from Task where ";
        sql += "ParentType = 1 and ";
        sql += "ParentID = " + m_leafNodeID;
        sql += " and TaskType = '" + TASK_TYPE + "'";

        return DatabaseUtil.executeIntQueryNullOK(db, sql);
    }


    public int getLeafNodeID()
    {
        return m_leafNodeID;
    }
    /**
     * Changing the node does not clear the cached lookups, which do not depend on the node.
     */
    public void setLeafNodeID(int leafNodeID)
    {
        m_leafNodeID = leafNodeID;
    }
}
