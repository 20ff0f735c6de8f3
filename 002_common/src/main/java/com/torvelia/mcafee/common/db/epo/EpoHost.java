package com.torvelia.mcafee.common.db.epo;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A managed machine as the management server's database knows it: its agent (LeafNode) and its
 * properties (ComputerProperties). Built from the current row of a query that selects, in this
 * order, ParentID, ComputerName, DomainName, IPAddress, OSType, CPUSpeed, NumOfCPU,
 * TotalPhysicalMemory, OSPlatform, SubnetAddress, SubnetMask, LastUpdate, AgentGUID, NodePath and
 * AgentPlatform. All is read at once, since the statement is closed right after.
 */
public class EpoHost
{
    private int m_leafNodeID;
    private String m_hostname;
    private String m_ipAddress;
    private String m_os;
    private int m_cpuSpeed;
    private long m_memory;
    private String m_osPlatform;
    private String m_lastUpdate;
    private String m_agentGUID;

    public EpoHost(ResultSet rs) throws SQLException
    {
        // Columns are read by position, so changing the query's select order breaks this; columns
        // 3, 7, 10, 11, 14 and 15 are selected but not kept.
        m_leafNodeID = rs.getInt(1);
        m_hostname = rs.getString(2);
        m_ipAddress = rs.getString(4);
        m_os = rs.getString(5);
        // By JDBC, a null CPU speed or memory reads as 0.
        m_cpuSpeed = rs.getInt(6);
        m_memory = rs.getLong(8);
        // Only the platform turns null into an empty string; the other strings may stay null.
        m_osPlatform = (rs.getString(9) == null) ? "" : rs.getString(9);
        m_lastUpdate = rs.getString(12);
        m_agentGUID = rs.getString(13);
    }

    public int getLeafNodeID()
    {
        return m_leafNodeID;
    }

    public String getHostname()
    {
        return m_hostname;
    }

    public String getIpAddress()
    {
        return m_ipAddress;
    }

    public String getOs()
    {
        return m_os;
    }

    public int getCpuSpeed()
    {
        return m_cpuSpeed;
    }

    public long getMemory()
    {
        return m_memory;
    }

    public String getOsPlatform()
    {
        return m_osPlatform;
    }

    public String getLastUpdate()
    {
        return m_lastUpdate;
    }

    public String getAgentGUID()
    {
        return m_agentGUID;
    }
}
