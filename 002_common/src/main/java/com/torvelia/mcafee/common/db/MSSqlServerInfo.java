package com.torvelia.mcafee.common.db;

import java.sql.SQLException;

/**
 * Asks the SQL Server Browser of a host which TCP port an instance listens on. The lookup itself
 * is jTDS's.
 */
public class MSSqlServerInfo
{
    private net.sourceforge.jtds.jdbc.MSSqlServerInfo m_info;

    /**
     * Each call replaces the previous host's answer; if the lookup throws, the earlier answer
     * stays.
     */
    public void getInfo(String host) throws SQLException
    {
        m_info = new net.sourceforge.jtds.jdbc.MSSqlServerInfo(host);
    }

    /**
     * The port of the instance, or -1 when it is not known.
     */
    public int getPortForInstance(String instanceName) throws SQLException
    {
        // No successful getInfo yet means no lookup was made.
        return (m_info == null) ? -1 : m_info.getPortForInstance(instanceName);
    }
}
