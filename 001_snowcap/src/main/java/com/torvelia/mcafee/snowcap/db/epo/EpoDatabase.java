/*
 * Static helpers that query a management database's ComputerProperties, LeafNode and Software
 * tables over a JDBC Connection supplied by the caller. getAgentInfo finds a host's leaf node by
 * trying MAC, then name (optionally with domain), then IP address, and stops at the first match;
 * the flags bit mask decides which of these steps run. getAllSubnets reads distinct subnet
 * address/mask pairs and drops malformed ones, and copyEpoSubnetsIntoSnowcap can then store the
 * missing pairs through Network. getAgentList builds a map from localized label to package
 * directory out of the Software table. The only shared state is the two compiled regex patterns;
 * each method that prepares statements closes them itself and leaves the Connection open.
 */
package com.torvelia.mcafee.snowcap.db.epo;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpoDatabase
{
    /**
     * Sort direction for getAllSubnets; SORT_NONE, or any value other than the two sorting
     * constants, leaves the query without an order by clause.
     */
    public static final int SORT_NONE = 1;
    public static final int SORT_ASCENDING = 2;
    public static final int SORT_DESCENDING = 3;    

    /**
     * Bit flags for getAgentInfo, combined with bitwise or; LOOKUP_USE_DOMAIN only matters
     * together with LOOKUP_NAME, because it is checked only inside the name step.
     */
    public static final int LOOKUP_MAC = 1;
    public static final int LOOKUP_NAME = 2;
    public static final int LOOKUP_USE_DOMAIN = 4;
    public static final int LOOKUP_IP = 8;
    
    /**
     * Bits tested against the Software.RepoFlag column by getAgentList, which keeps a row only if
     * every requested bit is set in it.
     */
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_REPORT = 0x0001;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_MANAGE = 0x0002;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_DEPLOY = 0x0004;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_PROTECTED = 0x0008;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_HIDDEN = 0x0010;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_UI = 0x0020;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_PUSHABLE = 0x0040;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_UNINSTALLABLE = 0x0080;
    public static final int EPO_DAL_SOFTWARE_REPOFLAG_NAP_IS_REMOVEABLE = 0x0100;

    /** Use this when obtaining agent installers for EPO */
    public final static String EPO_AGENT_FAMILY = "EPO";
    /**
     * Either family string can be passed to getAgentList, which binds that argument as the
     * ProductFamily filter.
     */
    public final static String SNOWCAP_SENSOR_FAMILY = "SECURE";

    /**
     * LOOKUP_MAC | LOOKUP_NAME (1 + 2).
     */
    public static final int LOOKUP_MAC_OR_NAME = 3;
    
    /**
     * LOOKUP_MAC | LOOKUP_NAME | LOOKUP_USE_DOMAIN (1 + 2 + 4).
     */
    public static final int LOOKUP_MAC_OR_NAME_WITH_DOMAIN = 7;
    
    /**
     * LOOKUP_MAC | LOOKUP_IP (1 + 8).
     */
    public static final int LOOKUP_MAC_OR_IP = 9;

    /**
     * Shared select of leaf node id and LastUpdate, joining each ComputerProperties row to its
     * LeafNode through ParentID; the column order must match AgentInfo.create, which reads column
     * 1 as the id and column 2 as the last-communication text.
     */
    public static final String SQL_GET_LEAFNODE_PREFIX = 
        "select ln.AutoID, ln.LastUpdate from ComputerProperties as cp " +
                "inner join LeafNode as ln on cp.ParentID = ln.AutoID ";
    
    /**
     * Excludes leaf nodes whose own ParentID is 0; each lookup query appends this after its where
     * clause, so it needs the leading space and "and".
     */
    public static final String SQL_GET_LEAFNODE_SUFFIX = " and ln.ParentID != 0";
        
    /**
     * The MAC is bound twice, once as given and once reformatted by StringUtil.formatMAC, so a row
     * stored in either form matches.
     */
    public static final String SQL_GET_LEAFNODE_BY_MAC = SQL_GET_LEAFNODE_PREFIX +
            "where (cp.NetAddress = ? or cp.NetAddress = ?)" + SQL_GET_LEAFNODE_SUFFIX;
    
    public static final String SQL_GET_LEAFNODE_BY_HOSTNAME = SQL_GET_LEAFNODE_PREFIX +
            "where cp.ComputerName = ?" + SQL_GET_LEAFNODE_SUFFIX;
    
    public static final String SQL_GET_LEAFNODE_BY_HOSTNAME_AND_DOMAIN = SQL_GET_LEAFNODE_PREFIX +
            "where cp.ComputerName = ? and cp.DomainName = ?" + SQL_GET_LEAFNODE_SUFFIX;

    public static final String SQL_GET_LEAFNODE_BY_IP = SQL_GET_LEAFNODE_PREFIX +
            "where cp.IPAddress = ?" + SQL_GET_LEAFNODE_SUFFIX;
    public static final String SQL_GET_AGENT_GUID = "select AgentGUID from LeafNode" +
        " where AutoID=?";
    public static final String SQL_GET_PASSWORD = "select Password from UserTable" +
        " where UserName=?";
    public static final String SQL_GET_AGENTS =	"select RepoFlag, SoftwareName, " +
        "ProductVersion, OSType, PackDir from Software where ProductFamily=?";
    /**
     * Accepts a GUID of 8-4-4-4-12 hex groups in either letter case, anchored to the whole string.
     */
    private static Pattern m_guidPattern = Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
    private static final Pattern m_ipPattern = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
    
    /**
     * Leaf node id and raw LastUpdate text for one host, as found by getAgentInfo.
     */
    public static class AgentInfo
    {
        private String m_lastCommunication = "";
        private int m_leafNodeIndex = 0;
        
        public AgentInfo(int leafNodeIndex, String lastCommunication)
        {
            super();
            m_leafNodeIndex = leafNodeIndex;
            m_lastCommunication = lastCommunication;
        }

        /**
         * Goes through parseAgentTime, so stored text that is not exactly 14 characters long
         * yields 0.
         */
        public long getLastCommInMillis() {
            return parseAgentTime(m_lastCommunication);
        }

        public String getLastCommunication()
        {
            return m_lastCommunication;
        }

        public int getLeafNodeIndex()
        {
            return m_leafNodeIndex;
        }

        public void setLastCommunication(String lastCommunication)
        {
            m_lastCommunication = lastCommunication;
        }

        /**
         * Reads only the first row; a null or empty result set gives null, which getAgentInfo
         * takes as a cue to try its next lookup. Any further rows are ignored, and rs is not
         * closed here.
         */
        public static final AgentInfo create(ResultSet rs) throws SQLException
        {
            AgentInfo result = null;
            
            if ((rs != null) && (rs.next()))
            {
                result = new AgentInfo(rs.getInt(1), rs.getString(2));
            }
            
            return result;
        }
        
    }
    
    /**
     * Reads a 14-character local timestamp: a four-digit year, then two digits each for month,
     * day, hour, minute and second, in the JVM's default time zone. Null or any other length gives
     * 0, and non-digit characters make Integer.parseInt throw NumberFormatException. Calendar is
     * lenient by default, so out-of-range fields roll over and are not rejected.
     */
    public static final long parseAgentTime(String agentTime) {
        if ((agentTime != null) && (agentTime.length() == 14)) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Integer.parseInt(agentTime.substring(0,4)));				
            // Calendar months start at 0, so a stored month of 01 becomes 0.
            cal.set(Calendar.MONTH, Integer.parseInt(agentTime.substring(4,6)) - 1);				
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(agentTime.substring(6,8)));		
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(agentTime.substring(8,10)));
            cal.set(Calendar.MINUTE, Integer.parseInt(agentTime.substring(10,12)));
            cal.set(Calendar.SECOND, Integer.parseInt(agentTime.substring(12,14)));
            // Calendar.getInstance starts at the current instant, so its milliseconds must be
            // cleared or they would leak into the result.
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis();
        }

        return 0;
    };

    /**
     * Looks up by MAC only.
     */
    public static final AgentInfo getAgentInfo(Connection con, Host host) 
        throws SQLException
    {
        return getAgentInfo(con, host, LOOKUP_MAC);
    }
        
    /**
     * Runs up to three queries in a fixed order: MAC, then hostname (with domain when requested
     * and known), then IP. Each runs only if its flag allows it and no earlier step matched, and
     * the method returns null if none match. For example, with LOOKUP_MAC_OR_NAME (3), a host
     * whose MAC is not in the table falls through to the name query.
     */
    public static final AgentInfo getAgentInfo(Connection con, Host host, int flags) 
        throws SQLException
    {
        PreparedStatement ps = null, ps2 = null, ps3 = null;
        AgentInfo result = null;
        
        try
        {
            // The MAC step depends on the flag alone, with no check on the host's MAC value.
            if (shouldLookupMAC(flags, host))
            {
                ps = con.prepareStatement(SQL_GET_LEAFNODE_BY_MAC);
                ps.setString(1, host.getMAC());
                ps.setString(2, StringUtil.formatMAC(host.getMAC()));
                
                result = AgentInfo.create(ps.executeQuery());
            }
            
            // getHostname prefers the NetBIOS name and otherwise uses the first label of the DNS
            // name.
            if ((result == null) && shouldLookupName(flags, host))
            {
                if (shouldUseDomain(flags, host))
                {
                    ps2 = con.prepareStatement(SQL_GET_LEAFNODE_BY_HOSTNAME_AND_DOMAIN);
                    ps2.setString(1, getHostname(host));                    
                    ps2.setString(2, host.getDomain());
                }
                else
                {
                    ps2 = con.prepareStatement(SQL_GET_LEAFNODE_BY_HOSTNAME);
                    ps2.setString(1, getHostname(host));
                }
                                
                result = AgentInfo.create(ps2.executeQuery());
            }

            // Skipped when host.getNetworkAddr() is empty.
            if ((result == null) && shouldLookupIP(flags, host))
            {
                ps3 = con.prepareStatement(SQL_GET_LEAFNODE_BY_IP);
                ps3.setString(1, host.getNetworkAddr());
                
                result = AgentInfo.create(ps3.executeQuery());
            }
            
            return result;
        }
        finally
        {
            // Statements are closed in finally so they are released even when a query throws;
            // under JDBC, closing a statement also closes its result set.
            if (ps != null)
            {
                ps.close();
            }
            
            if (ps2 != null)
            {
                ps2.close();
            }
            
            if (ps3 != null)
            {
                ps3.close();
            }
        }        
    }

    /**
     * Retrieve all of the subnets being managed by the ePO server.
     * 
     * @param con JDBC Connection to the ePO database
     * @param sortDirection
     *            One of {@link #SORT_ASCENDING} or {@link #SORT_DESCENDING}
     * @return Array of all subnets or zero-length array if there are none in <code>con</code>
     * @throws SQLException
     *             Odd SQL error while trying to retrieve subnets
     */
    public static final Network[] getAllSubnets(Connection con, int sortDirection)
            throws SQLException
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        Vector v = new Vector();
        
        try
        {
            // distinct is applied by the database before the validity filter below runs.
            String sql = "select distinct SubnetAddress, SubnetMask from ComputerProperties";
            // Any sortDirection other than SORT_ASCENDING or SORT_DESCENDING leaves the rows in
            // whatever order the database returns.
            if(sortDirection == SORT_ASCENDING) {
                sql += " order by SubnetAddress asc";
            } else if(sortDirection == SORT_DESCENDING) {
                sql += " order by SubnetAddress desc";
            }
            ps = con.prepareStatement(sql);
            rs = ps.executeQuery();
            
            while (rs.next())
            {
                String subnetAddress = rs.getString(1);
                String subnetMask = rs.getString(2);

                // Rows that fail isSubnetValid are dropped without notice.
                if(isSubnetValid(subnetAddress, subnetMask)){
                	v.add(new Network("", subnetAddress, subnetMask));
                }
                
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        
        // The Vector is raw, so toArray is given a typed empty array to get a Network[]; when no
        // rows survive, a zero-length array is returned.
        return (Network[])(v.toArray(new Network[] {}));
    }
    
    /**
     * Filter out invalid subnet data.
     * @param subnetAddress
     * @param subnetMask
     */
    private static final boolean isSubnetValid(String subnetAddress, String subnetMask){
    	if ((subnetAddress == null) || (subnetMask == null))
    	{
    		return false;
    	}
    	
    	if ((subnetAddress.length() == 0) || (subnetMask.length() == 0)) {
    		return false;
    	}

    	// Make sure it's an IPv4 address
        Matcher m = m_ipPattern.matcher(subnetAddress);
        if (!m.matches()) {
        	return false;
        }
        // Make sure it's an IPv4 mask
        m = m_ipPattern.matcher(subnetMask);
        if (!m.matches()) {
        	return false;
        }

        // Reject the unspecified address
        if (subnetAddress.equals("0.0.0.0"))
        {
        	return false;
        }
        
        return true;    
    }
    
    /**
     * Unsorted variant.
     */
    public static final Network[] getAllSubnets(Connection con)
            throws SQLException
    {
        return getAllSubnets(con, SORT_NONE);
    }
    
    /**
     * Only subnets for which getIdFromDatabase returns -1 are passed to add; the others are
     * skipped. A null array throws NullPointerException.
     */
    public static final void copyEpoSubnetsIntoSnowcap(Connection con, Network[] subnets)
            throws SQLException
    {
        for(int i = 0; i < subnets.length; i++)
        {
            if(subnets[i].getIdFromDatabase(con) == -1)
            {
                subnets[i].add(con, false);
            }
        }
    }
    
    
    /**
     * Validate whether the string is an agent GUID
     *
     * @param guid agent GUID to be checked
     *
     * @return true if the agent GUID is valid
     */
    public static final boolean isValidAgentGUID(String guid) {
        // A null guid makes Pattern.matcher throw NullPointerException.
        Matcher m = m_guidPattern.matcher(guid);
        return m.matches();
    }
    
    /*
     *  Retrieve a list of available agent packages
     */
    public static final HashMap getAgentList(Connection con, String epoVersion, int repoFlag,
                                             String locale) throws Exception
    {
        // Keys are localized display labels and values are PackDir strings; rows that produce the
        // same label overwrite each other, and the last one read wins.
        HashMap result = new HashMap();
        PreparedStatement pstm = null;
        try {
            pstm = 	con.prepareStatement(SQL_GET_AGENTS);
            pstm.setString(1, epoVersion);
            ResultSet rs = pstm.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    int flag = rs.getInt(1);
                    // Every bit in repoFlag must be set in the row's flag. With REPORT|DEPLOY (5),
                    // a row flag of 7 passes but 3 does not; a repoFlag of 0 keeps every row.
                    if ((flag & repoFlag) == repoFlag) {
                        // The software name is localized through Resource, the version is appended
                        // after a space, and the pushagent_agent_selection format combines that
                        // with the OS type to form the key.
                        String agentName = Resource.getDataString(rs.getString(2),
                                                                  locale);
                        StringBuffer sb = new StringBuffer();
                        sb.append(agentName).append(" ").append(rs.getString(3));
                        String agentOSType = rs.getString(4);
                        String key = Resource.formatString("pushagent_agent_selection",
                                                           new Object[] {sb.toString(),
                                                                         agentOSType},
                                                           locale);
                        result.put(key, rs.getString(5));
                    }
                }
            }
        }
        catch (SQLException e) {
            // The exception is printed and then rethrown unchanged, so callers still receive it.
            e.printStackTrace();
            throw e;
        }
        finally {
            if (pstm != null) {
                pstm.close();
            }
        }
        return result;
    }

    /**
     * Returns the NetBIOS name if non-empty, otherwise the DNS name cut at its first dot (a.b.c
     * gives a), or null when both are empty. Both getters must return non-null strings.
     */
    private static final String getHostname(Host host)
    {
    	String netbiosName = host.getNetbiosName();
    	if(netbiosName.length() > 0){
    		return netbiosName;
    	}
    	
    	String hostname = host.getDnsName();
    	if(hostname.length() <= 0){
    		return null;
    	}
    	
    	int indexOfFirstDot = hostname.indexOf('.');
    	if(indexOfFirstDot == -1){
    		return hostname;
    	}
    	
    	// FIXME: Maybe we should try to split it out?
    	return hostname.substring(0, indexOfFirstDot);
    }
    
    private static final boolean shouldLookupMAC(int flags, Host host)
    {
        return ((flags & LOOKUP_MAC) != 0);
    }
    
    /**
     * Also skipped when getHostname yields null, so the name query is never bound with a null
     * name.
     */
    private static final boolean shouldLookupName(int flags, Host host)
    {
        return (((flags & LOOKUP_NAME) != 0) && (getHostname(host) != null));
    }
    
    private static final boolean shouldUseDomain(int flags, Host host)
    {
        // Needs a non-empty domain; otherwise the hostname-only query runs.
        return (((flags & LOOKUP_USE_DOMAIN) != 0) && (host.getDomain().length() > 0));
    }
    
    private static final boolean shouldLookupIP(int flags, Host host)
    {
        // Needs a non-empty network address.
        return (((flags & LOOKUP_IP) != 0) && (host.getNetworkAddr().length() > 0));
    }    
}
