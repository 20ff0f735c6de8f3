package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.IPUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Host is a database representation of the Hosts table.
 */
public class Host extends DatabaseObject
{
    // Column index constants.
    public static final int COL_ID = 1;
    public static final int COL_MAC = 2;
    public static final int COL_OUI = 3;
    public static final int COL_NET_ADDR = 4;
    public static final int COL_NET_PROTO = 5;
    public static final int COL_NB_NAME = 6;
    public static final int COL_DNS_NAME = 7;
    public static final int COL_LAST_DETECT = 8;
    public static final int COL_NETWORK_ID = 9;
    public static final int COL_EXCEPTION = 10;
    public static final int COL_EPO_ID = 11;
    public static final int COL_COMMENTS = 12;
    public static final int COL_OS_PLATFORM = 13;
    public static final int COL_OS_FAMILY = 14;
    public static final int COL_OS_VERSION = 15;
    public static final int COL_NB_COMMENTS = 16;
    public static final int COL_DELETED = 17;
    public static final int COL_FIRST_DETECT = 18;
    public static final int COL_USERS = 19;
    public static final int COL_DOMAIN = 20;
    public static final int COL_SID = 21;
    public static final int COL_FIRST_ROGUE = 22;
    public static final int COL_ROGUE_TYPE = 23;
    public static final int COL_LAST_AGENT_COM = 24;
    public static final int COL_IP_ADDRESS_NUM = 25;
    public static final int COL_FRIENDLY_NAME = 26;
    public static final int COL_MARK_FOR_ACTION = 27;
    public static final int NUM_COLUMNS = 27;

    // Property indexes.
    public static final int PROP_ORG_NAME = NUM_COLUMNS + 1;
    public static final int PROP_STATUS = NUM_COLUMNS + 2;

    // Property names and column names.
    public static final int NUM_PROPERTIES = 29;
    public static final String[] PROPERTY_NAMES = {
        "",                 // Null padding
        "HostId",           // COL_ID
        "MAC",              // COL_MAC
        "OUI",              // COL_OUI
        "IpAddress",        // COL_NET_ADDR
        "ProtocolID",       // COL_NET_PROTO
        "NetbiosName",      // COL_NB_NAME
        "DnsName",          // COL_DNS_NAME
        "LastDetectTime",   // COL_LAST_DETECT
        "NetworkID",        // COL_NETWORK_ID
        "Exception",        // COL_EXCEPTION
        "EpoIndex",         // COL_EPO_ID
        "Comments",         // COL_COMMENTS
        "OSPlatform",       // COL_OS_PLATFORM
        "OSFamily",         // COL_OS_FAMILY
        "OSVersion",        // COL_OS_VERSION
        "NetbiosComment",   // COL_NB_COMMENTS
        "Deleted",          // COL_DELETED
        "FirstDetectTime",  // COL_FIRST_DETECT
        "Users",            // COL_USERS
        "Domain",           // COL_DOMAIN
        "Sid",              // COL_SID
        "FirstRogueTime",   // COL_FIRST_ROGUE
        "RogueType",        // COL_ROGUE_TYPE
        "LastAgentCom",     // COL_LAST_AGENT_COM
        "IpAddressNum",     // COL_IP_ADDRESS_NUM
        "FriendlyName",     // COL_FRIENDLY_NAME
        "MarkedForAction",  // COL_MARK_FOR_ACTION
        
        // Special properties
        "OrgName",          // PROP_ORG_NAME
        "HostStatus"        // PROP_STATUS
    };

    // Maximum value constants.
    public static final int MAX_LEN_MAC = 12;
    public static final int MAX_LEN_NET_ADDR = 50;
    public static final int MAX_LEN_NB_NAME = 16;
    public static final int MAX_LEN_DNS_NAME = 255;
    public static final int MAX_LEN_COMMENTS = 255;
    public static final int MAX_LEN_OS_PLATFORM = 25;
    public static final int MAX_LEN_OS_FAMILY = 128;
    public static final int MAX_LEN_OS_VERSION = 128;
    public static final int MAX_LEN_NB_COMMENT = 100;
    public static final int MAX_LEN_USERS = 128;
    public static final int MAX_LEN_DOMAIN = 16;
    public static final int MAX_LEN_SID = 48;

    // Special values.
    public static final String DEFAULT_MAC = "000000000000";
    public static final String DEFAULT_OUI = "000000";

    // Invalid id value.
    public static final int INVALID_ID = -1;

    ////////////
    // Fields //
    ////////////

    //-----------------
    // Base properties
    // Initialized to default values.
    //-----------------
    // Key id.
    private int m_id = INVALID_ID;

    // Host MAC address. Third party applications should not update this
    // property directly, use setMAC().
    private String m_MAC = DEFAULT_MAC;

    // Host OUI.  This is always equivalent to the first six characters of m_MAC
    private String m_OUI = DEFAULT_OUI;

    // Network address.
    private String m_networkAddr = "";

    // Network protocol id.
    private int m_protocolID = 1;

    // Host Netbios name.
    private String m_netbiosName = "";

    // Host DNS name.
    private String m_dnsName = "";

    //---------------------------
    // Detection-related properties
    //---------------------------
    // The last time we detected this host.
    private Timestamp m_lastDetectTime = null;

    // The first time we detected this host.
    private Timestamp m_firstDetectTime = null;

    // The network ID.
    private Integer m_networkID = null;

    // Is this an exception.
    private boolean m_exception = false;

    // ePO index.
    private Integer m_epoIndex = null;

    //---------------------
    // Netbios-related properties
    //---------------------
    // Netbios comments.
    private String m_comments = "";

    //---------------------
    // OUI-related properties
    //---------------------
    // OUI org name.  This is only loaded when the host is loaded with a join
    // on the OUIs table, or via lookupOrgName().
    private String m_orgName= "";

    //---------------------
    // Netbios-related properties
    //---------------------
    // OS Platform.
    private String m_OSPlatform = "";

    // OS Family.
    private String m_OSFamily = "";

    // OS Version.
    private String m_OSVersion = "";

    // NetbiosComment.
    private String m_netbiosComment = "";

    //---------------------
    // Additional properties
    //---------------------
    // User who recently logged onto this machine.
    private String m_users = "";

    // To support delete
    private boolean m_deleted = false;

    // Domain name
    private String m_domain = "";

    // User SID (string)
    private String m_sid = "";

    // Surfaced details
    private Timestamp m_firstRogueTime = null;
    private int m_rogueType = 0;        // 0 = not a rogue host, 
                                        //   4 = grace period rogue host

    private Timestamp m_lastAgentCom = null;   // Last time we communicated with this host.
    private int m_ipAddressNum = 0;     // IP address represented as an integer.
    private int m_markedForAction = 0;

    private int m_status = -1;          // The status of the host: ignored, expired,
                                        // rogue, or manageable.

    /////////////////////////////////
    // Constructors and Initializers //
    /////////////////////////////////

    /**
     * Creates a host object whose MAC address is the default MAC address.
     */
    public Host()
    {
        this(DEFAULT_MAC, "", "", "");
    }

    /**
     * Constructor. Creates an instance of the Host class.
     * @param MAC the MAC address of the host.
     * @param networkAddr network address of the host.
     * @param netbiosName host Netbios name.
     * @param dnsName host DNS name.
     */
    public Host(String MAC, String networkAddr, String netbiosName, String dnsName)
    {
        setMAC(MAC);
        setNetworkAddr(networkAddr);
        setNetbiosName(netbiosName);
        setDnsName(dnsName);
    }

    /**
     * Copy Constructor. Creates a Host object with all of the same values as the original.
     * @param rhs The object to copy.
     */
    public Host(Host rhs)
    {
        m_id = rhs.m_id;
        m_MAC = rhs.m_MAC;
        m_OUI = rhs.m_OUI;
        m_networkAddr = rhs.m_networkAddr;
        m_protocolID = rhs.m_protocolID;
        m_netbiosName = rhs.m_netbiosName;
        m_dnsName = rhs.m_dnsName;
        m_lastDetectTime = rhs.m_lastDetectTime;
        m_networkID = rhs.m_networkID;
        m_exception = rhs.m_exception;
        m_epoIndex = rhs.m_epoIndex;
        m_comments = rhs.m_comments;
        m_orgName = rhs.m_orgName;
        m_OSPlatform = rhs.m_OSPlatform;
        m_OSFamily = rhs.m_OSFamily;
        m_OSVersion = rhs.m_OSVersion;
        m_netbiosComment = rhs.m_netbiosComment;
        m_deleted = rhs.m_deleted;
        m_firstDetectTime = rhs.m_firstDetectTime;
        m_users = rhs.m_users;
        m_domain = rhs.m_domain;
        m_sid = rhs.m_sid;
        m_firstRogueTime = rhs.m_firstRogueTime;
        m_rogueType = rhs.m_rogueType;
        m_lastAgentCom = rhs.m_lastAgentCom;
        m_ipAddressNum = rhs.m_ipAddressNum;
        m_markedForAction = rhs.m_markedForAction;
        
    }

    /**
     * Creates and initializes a new host object from the current row of hostRS.
     * @param hostRS a Host result set.
     * @throws SQLException if any database access errors occur.
     */
    public Host(ResultSet hostRS) throws SQLException
    {
        setValues(hostRS);
    }

    // Used to flesh out a host object by getting its OUI organization name.
    //
    // Parameters:
    //  conn - the database connection.
    //
    // No return value.
    //
    // Throws:
    //  SQLException if a database access error occurs.
    public void lookupOrgName(Connection conn) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("select OrgName from OUIs where OUI=?");
            stmt.setString(1, m_OUI);
            ResultSet rs = stmt.executeQuery();
            if (rs.next())
            {
                m_orgName = rs.getString(1);
            }
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }

    /**
     * Returns the host with the specified host ID.
     * <p>
     * @param conn An open database connection.
     * @param hostID The desired host id.
     * @return The host with the specified host ID, or null if there is none.
     * @throws SQLException if any database access errors occur.
     */
    public final static Host getByID(Connection conn, int hostID) throws SQLException
    {
        // Issue the query.
        StringBuffer query = new StringBuffer();
        // The id is written inside quotes, so the database compares it as a literal. Because it is
        // an int, nothing the caller passes can break out of the quoted value.
        query.append("select * from Hosts where HostID = '");
        query.append(hostID).append("'");
        Host[] hosts = getByQuery(conn, query.toString());

        // Make sure the query succeeded.
        if ( hosts.length == 0 )
        {
            // No row with this id is a normal result and is reported as null, not as an exception.
            return null;
        }
        else if ( hosts.length > 1 )
        {
            // HostID should identify exactly one row. Two or more matches are treated as a
            // database error instead of picking one of them.
            throw new SQLException("Host.getHostByID() returned more than one host. More than one object in the database has the same ID.  Please contact McAfee Customer Support for assistance resolving this situation.");
        }

        // This is the only host wtih the id, so set and return it.
        Host host = hosts[0];
        // This overwrites the id loaded from the row with the requested id. The two should already
        // be equal after a match on HostID.
        host.setId(hostID);
        return host;
    }
    
    /**
     * Returns the host with the specified host ID. This is the same as getByID except that 
     * the OUIs table is joined in, so the organization name is loaded as well.
     * <p>
     * @param conn An open database connection.
     * @param hostID The desired host id.
     * @param CMFlag Get Configuration Manager related fields
     * @return The host with the specified host ID, or null if there is none.
     * @throws SQLException if any database access errors occur.
     */
    public final static Host getByID(Connection conn, int hostID, boolean CMFlag) throws SQLException
    {
        // Issue the query.
        StringBuffer query = new StringBuffer();
        // The left join keeps hosts that have no OUIs row. For those hosts the OUIs columns come
        // back null, and setValues turns that into an empty organization name.
        query.append("select * from Hosts as H left join OUIs as O on H.OUI = O.OUI where HostID = '");
        query.append(hostID).append("'");
        Host[] hosts = getByQuery(conn, query.toString());

        // Make sure the query succeeded.
        if ( hosts.length == 0 )
        {
            return null;
        }
        else if ( hosts.length > 1 )
        {
            throw new SQLException("Host.getHostByID() returned more than one host. More than one object in the database has the same ID.  Please contact McAfee Customer Support for assistance resolving this situation.");
        }

        // This is the only host wtih the id, so set and return it.
        Host host = hosts[0];
        // This overwrites the id loaded from the row with the requested id. The two should already
        // be equal after a match on HostID.
        host.setId(hostID);
        return host;
    }
    
    /**
     * Returns an array containing the host with the specified MAC address or
     * zero length array if one does not exist.
     * <p>
     * @param conn An open database connection.
     * @param MAC The desired host MAC.
     * @param CMFlag Get Configuration Manager related fields
     * @throws SQLException if any database access errors occur.
     */
    public final static Host[] getByMAC(Connection conn, String MAC, boolean CMFlag) 
        throws SQLException
    {
        String query = "";
        // With CMFlag the OUIs table is joined so setValues can fill in the organization name.
        // Without it only the Hosts columns come back, and the organization name is left empty.
        if (CMFlag) {
        	// Issue the query.
        	StringBuffer buff = new StringBuffer();
        	buff.append("select * from Hosts as H left join OUIs as O on H.OUI = O.OUI where MAC = '");
        	// The MAC is embedded in a quoted literal, so any single quote in it must be doubled
        	// first.
        	buff.append(quoteSql(MAC)).append("'");
        	query = buff.toString();
        }
        else {
        	// Issue the query.
        	StringBuffer buff = new StringBuffer();
        	buff.append("select * from Hosts where MAC = '");
        	buff.append(quoteSql(MAC)).append("'");
        	query = buff.toString();
        }
        
        // This can return several hosts if more than one row shares the MAC. Callers get them all
        // rather than an error.
        return getByQuery(conn, query);
    }

    // Doubles single quotes so the value can be embedded in a quoted SQL literal.
    private static String quoteSql(String value)
    {
        // A null value passes through unchanged, so the StringBuffer append above receives null
        // rather than an escaped string.
        if (value == null)
        {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        // Each single quote is copied twice and every other character once. For example, a'b
        // becomes a''b.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            escaped.append(c);
            if (c == '\'')
            {
                escaped.append('\'');
            }
        }
        return escaped.toString();
    }

    /**
     * Returns an array containing the host with the specified MAC address or
     * zero length array if one does not exist.
     * <p>
     * @param conn An open database connection.
     * @param MAC The desired host MAC.
     * @throws SQLException if any database access errors occur.
     */
    public final static Host[] getByMAC(Connection conn, String MAC) throws SQLException
    {
        return getByMAC(conn, MAC, false);
    }
    
    /**
     * Returns an array of hosts specified by the query.
     * <p>
     * @param conn An open database connection.
     * @param query The query.
     * @return The array of hosts specified by the query.
     */
    public final static Host[] getByQuery(Connection conn, String query) throws SQLException
    {
        // Start index 1 and count -1 ask the base class for every row the query returns.
        return getByQuery(conn, query, 1, -1);
    }

    /**
     * Returns an array of hosts specified by the query.  See the documentation
     * in the base class for details.
     * <p>
     * @param conn An open database connection.
     * @param query The query.
     * @param startIndex The index where we want to start getting objects.
     * @param numObjects The number of objects to return (or -1 to return all objects).
     * @return The array of hosts specified by the query.
     */
    public final static Host[] getByQuery(
        Connection conn,
        String query,
        int startIndex,
        int numObjects) throws SQLException
    {
        // The base class builds one Host per row through the Host class, and the list is copied
        // into a typed array. An empty result gives a zero-length array, never null.
        return (Host[]) getByQuery(
            conn, query, Host.class, startIndex, numObjects).toArray(new Host[0]);
    }

    /**
     * Set the exception status to isAnException for the host with hostID.
     * <p>
     * @param conn An open database connection.
     * @param hostID The id of the host to set as an exception.
     * @param isAnException To make this a exception.
     * @throws SQLException if any database access errors occur.
     */
    public final static void setExceptionStatus(
            Connection conn,
            int hostID,
            boolean isAnException) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("update Hosts set Exception=? where HostID=?");
            stmt.setBoolean(1, isAnException);
            stmt.setInt(2, hostID);
            int rows = stmt.executeUpdate();
            // Exactly one row must change. Zero means no host has that id, and more than one means
            // ids are duplicated. Either case is reported through the exception, with the row
            // count in the message.
            if (rows != 1)
            {
                throw new SQLException(
                        Resource.formatString("host_template_setexceptionstatus_no_rows_changed", rows));
            }
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }

    /**
     * Set the markedForActionStatus to isMarkedForAction for the host with hostID.
     * <p>
     * @param conn An open database connection.
     * @param hostID The id of the host to mark.
     * @param isMarkedForAction To mark this host for action.
     * @throws SQLException if any database access errors occur.
     */
    public final static void setMarkedForActionStatus(
            Connection conn,
            int hostID,
            boolean isMarkedForAction) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("update Hosts set MarkedForAction=? where HostID=?");
            stmt.setBoolean(1, isMarkedForAction);
            stmt.setInt(2, hostID);
            int rows = stmt.executeUpdate();
            // Exactly one row must change, as in setExceptionStatus. This method reuses that
            // method's message key.
            if (rows != 1)
            {
                throw new SQLException(
                        Resource.formatString("host_template_setexceptionstatus_no_rows_changed", rows));
            }
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }

    /**
     * Set the deleted status to isDeleted for the host with hostID.
     * <p>
     * @param conn An open database connection.
     * @param hostID The id of the host to set as deleted.
     * @param isDeleted To make this deleted.
     * @throws SQLException if any database access errors occur.
     */
    public final static void setDeletedStatus(
            Connection conn,
            int hostID,
            boolean isDeleted) throws SQLException
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement("update Hosts set Deleted=? where HostID=?");
            stmt.setBoolean(1, isDeleted);
            stmt.setInt(2, hostID);
            int rows = stmt.executeUpdate();
            // Exactly one row must change. Zero or several rows are reported as an error that
            // includes the count.
            if (rows != 1)
            {
                throw new SQLException(
                        Resource.formatString("host_template_setdeletedstatus_no_rows_changed", rows));
            }
        }
        finally
        {
            if (stmt != null)
            {
                stmt.close();
            }
        }
    }

    /**
     * Delete the host from the database.
     * <p>
     * @param conn An open database connection.
     * @param hostID The id of the host to delete.
     * @throws SQLException if any database access errors occur.
     */
    public final static void deleteFromDatabase(
            Connection conn,
            int hostID) throws SQLException
    {
        // hostID is an int, so concatenating it into the statement cannot change the statement's
        // shape.
        DatabaseUtil.executeUpdate(
            conn, "delete from Hosts where HostID=" + hostID);
    }

    //////////////////////////////
    // DatabaseObject Overrides //
    //////////////////////////////

    /**
     * Subclass overrides this method to return the SQL for an INSERT for
     * this object.
     * <p>
     * @return The SQL for an INSERT for this object.
     */
    public String getInsertSql()
    {
        // There are 26 placeholders, one for each column from MAC through MarkedForAction. HostID
        // is not among them. Their order must match the order of the setParam calls in
        // prepareInsert.
        return "insert into Hosts values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Subclass overrides this method to return the SQL for an UPDATE for
     * this object.
     * <p>
     * @return The SQL for an UPDATE for this object.
     */
    public String getUpdateSql()
    {
        // There are 26 SET placeholders followed by the HostID placeholder. prepareUpdate relies
        // on that layout, so the id lands at parameter 27.
        return ("update Hosts set "
            + "MAC=?, "
            + "OUI=?, "
            + "NetworkAddress=?, "
            + "NetworkProtocolID=?, "
            + "NetbiosName=?, "
            + "DnsName=?, "
            + "LastDetectTime=?, "
            + "NetworkID=?, "
            + "Exception=?, "
            + "EpoIndex=?,"
            + "Comments=?, "
            + "OSPlatform=?, "
            + "OSFamily=?, "
            + "OSVersion=?, "
            + "NetBiosComment=?, "
            + "Deleted=?, "
            + "FirstDetectTime=?, "
            + "Users=?, "
            + "Domain=?, "
            + "SID=?, "
            + "FirstRogueTime=?, "
            + "RogueType=?, "
            + "LastAgentCom=?, "
            + "IpAddressNum=?, "
            + "FriendlyName=?, "
            + "MarkedForAction=? "
            // Where clause of the update.
            + " where HostID=? "
        );
    }

    /**
     * Prepares the PreparedStatement for an INSERT command on the host table.
     * @param insertStmt The INSERT statement to prepare.
     * @throws SQLException if there is a database access error.
     */
    public void prepareInsert(PreparedStatement insertStmt) throws SQLException
    {
        // The parameter order here mirrors the table order in PROPERTY_NAMES, starting at MAC and
        // skipping HostId. Reordering these calls without changing the SQL shifts every following
        // value into the wrong column.
        int column = 1;
        // The length limits passed here match the MAX_LEN constants. OUI has no limit because
        // setMAC always derives it as six characters.
        setParam(insertStmt, column++, m_MAC, MAX_LEN_MAC);
        setParam(insertStmt, column++, m_OUI);
        setParam(insertStmt, column++, m_networkAddr, MAX_LEN_NET_ADDR);
        setParam(insertStmt, column++, m_protocolID);
        setParam(insertStmt, column++, m_netbiosName, MAX_LEN_NB_NAME);
        setParam(insertStmt, column++, m_dnsName, MAX_LEN_DNS_NAME);
        
        setParam(insertStmt, column++, m_lastDetectTime);
        setParam(insertStmt, column++, m_networkID);

        setParam(insertStmt, column++, m_exception);
        setParam(insertStmt, column++, m_epoIndex);

        setParam(insertStmt, column++, m_comments, MAX_LEN_COMMENTS);

        setParam(insertStmt, column++, m_OSPlatform, MAX_LEN_OS_PLATFORM);
        setParam(insertStmt, column++, m_OSFamily, MAX_LEN_OS_FAMILY);
        setParam(insertStmt, column++, m_OSVersion, MAX_LEN_OS_VERSION);
        setParam(insertStmt, column++, m_netbiosComment, MAX_LEN_NB_COMMENT);

        setParam(insertStmt, column++, m_deleted);
        setParam(insertStmt, column++, m_firstDetectTime);
        setParam(insertStmt, column++, m_users, MAX_LEN_USERS);
        setParam(insertStmt, column++, m_domain, MAX_LEN_DOMAIN);
        setParam(insertStmt, column++, m_sid, MAX_LEN_SID);
        setParam(insertStmt, column++, m_firstRogueTime);
        setParam(insertStmt, column++, m_rogueType);
        setParam(insertStmt, column++, m_lastAgentCom);
        setParam(insertStmt, column++, m_ipAddressNum);
        // FriendlyName is not stored in a field. It is computed at write time from the current
        // names, address and MAC, so it changes whenever those change.
        setParam(insertStmt, column++, getFriendlyName());    // derived column
        // actually a boolean "isMarkedForAction" 
        setParam(insertStmt, column++, m_markedForAction);

    }

    /**
     * Subclass overrides this method to prepare the UPDATE clause for
     * this object.  See the method's parent in DatabaseObject for details.
     *
     * @param updateStmt The update statement.
     * @throws SQLException on database access error.
     */
    public void prepareUpdate(PreparedStatement updateStmt) throws SQLException
    {
        // Add the columns.
        prepareInsert(updateStmt);

        // The id fills the parameter after the 26 set columns.
        int column = NUM_COLUMNS;
        setParam(updateStmt, column, m_id);
    }

    /**
     * Subclass overrides this method to return the SQL to retrieve the
     * unique key for this object.
     * <p>
     * @return The SQL to retrieve the unique key for this object.
     */
    public String getUniqueQuerySql()
    {
        return "select * from Hosts where MAC = ?";
    }

    /**
     * Subclass overrides this method to return the SQL to retrieve the
     * unique key for this object.
     * <p>
     * @return The SQL to retrieve the unique key for this object.
     */
    public String getUniqueIdSql()
    {
        return "select HostID from Hosts where MAC = ?";
    }

    /**
     * Subclass overrides this method to prepare the SQL that retrieves the
     * unique key for this object.
     * <p>
     * @param uniqueIDStmt The SQL that retrieves the unique key for this object.
     */
    public void prepareUniqueQuery(PreparedStatement uniqueIDStmt) throws SQLException
    {
        // The unique lookups above match only on MAC, so their single parameter is the MAC.
        uniqueIDStmt.setString(1, getMAC());
    }
    
    /** 
     * Set the uniqueID.
     * @param id The unique ID.
     */
    public void setUniqueID(int id) throws SQLException
    {
        setId(id);
    }

    /** 
     * Set the base values of the object from a result set.
     * @param hostRS A result set for the host table.
     */ 
    public void setValues(ResultSet hostRS) throws SQLException
    {
        // Columns are read strictly by position. The order must follow the Hosts table: HostID
        // first, then the same order used by prepareInsert.
        int col = 1;
        m_id = hostRS.getInt(col++);
        m_MAC = hostRS.getString(col++);
        m_OUI = hostRS.getString(col++);
        m_networkAddr = hostRS.getString(col++);
        m_protocolID = hostRS.getInt(col++);
        m_netbiosName = hostRS.getString(col++);
        m_dnsName = hostRS.getString(col++);

        m_lastDetectTime = hostRS.getTimestamp(col++);
        m_networkID = getInt(hostRS, col++);

        m_exception = hostRS.getBoolean(col++);
        m_epoIndex = getInt(hostRS, col++);
        m_comments = hostRS.getString(col++);
        m_OSPlatform = hostRS.getString(col++);
        m_OSFamily = hostRS.getString(col++);
        m_OSVersion = hostRS.getString(col++);
        m_netbiosComment = hostRS.getString(col++);
        m_deleted = hostRS.getBoolean(col++);
        m_firstDetectTime = hostRS.getTimestamp(col++);
        m_users = hostRS.getString(col++);
        m_domain = hostRS.getString(col++);
        m_sid = hostRS.getString(col++);
        m_firstRogueTime = hostRS.getTimestamp(col++);
        m_rogueType = hostRS.getInt(col++);
        m_lastAgentCom = hostRS.getTimestamp(col++);
        m_ipAddressNum = hostRS.getInt(col++);
        
        // FriendlyName is stored but never loaded, since getFriendlyName recomputes it from the
        // other fields.
        col++;  // skip friendlyName

        // col is 27 here: the 25 fields above, then the skipped FriendlyName column, then
        // MarkedForAction.
        m_markedForAction = hostRS.getInt(col);
        
        // If it supports OUI, set the Organzation name.
        if (hostRS.getMetaData().getColumnCount() == NUM_PROPERTIES)
        {
            // This reads column 28 (PROP_ORG_NAME). A null there, from a host whose OUI has no
            // match, becomes an empty string.
            m_orgName = hostRS.getString(PROP_ORG_NAME);

            if (m_orgName == null)
            {
                m_orgName = "";
            }
        }
        else
        {
            m_orgName = "";
        }
    }

    /** 
     * Returns the number of columns in the table.
     * @return The number of columns in the table.
     */
    public int getNumColumns()
    {
        return NUM_COLUMNS;
    }

    // Get the number of properties of the Host.
    //
    // No parameters.
    // 
    // Returns the number of properties of the Host.
    public int getNumProperties()
    {
        return NUM_PROPERTIES;
    }

    // Get the name of the property with the given index.
    //
    // Parameters:
    //  idx - the given index.
    //
    // Returns the name of the property with the given index.
    public String getPropertyName(int idx)
    {
        // idx 0 is the empty padding entry, so indexes line up with the 1-based COL_ and PROP_
        // constants. Any value outside 0 to 28 throws ArrayIndexOutOfBoundsException.
        return PROPERTY_NAMES[idx];
    }

    ///////////////////////////////
    // DatabaseObject Extensions //
    ///////////////////////////////

    /**
     * Calculates the status of the host in the context of the current date.
     * The expiredDate argument is a value in milliseconds that specifies how
     * far in the past a host has to have been detected to not be expired.
     * @param currentDate the current date in milliseconds.
     * @param expiredDate milliseconds since the host had a detection.
     */
    public final void calculateProperties(long currentDate, long expiredDate)
    {
        // If this is an exception then we're ignored.
        if (isException())
        {
            m_status = 0;
        }
        else if (m_lastDetectTime == null ||
                (m_lastDetectTime.getTime() + expiredDate) < currentDate)
        {
            // Otherwise, if we didn't update the host within the date range,
            // the host is expired.
            m_status = 1;
        }
        else
        {
            // Otherwise, the host must either be manageable or rogue.
            if (isRogue())
            {
                // Reaching here means the host is not an exception, so isRogue reduces to a
                // non-zero rogue type. A host in its grace period (type 4) also counts as rogue.
                m_status = 2;
            }
            else
            {
                m_status = 3;
            }
        }
    }

    /**
     * A rogue type is ignored when the host is marked as an exception.
     */
    public final boolean isRogue()
    {
        return ((m_rogueType != 0) && (!isException()));
    }

    public final boolean isException()
    {
        return m_exception;
    }

    // Used to check if a grace period is in progress.
    //
    // No parameters.
    //
    // Returns true if a grace period is in progress and false otherwise.
    public final boolean inRogueGracePeriod()
    {
        // Type 4 is the grace-period value noted on m_rogueType.
        return (m_rogueType == 4);
    }
    
    public boolean isMacDefault()
    {
            return DEFAULT_MAC.equals(getMAC());
    }
    
    ///////////////////////////////
    // Get/Set Methods for Fields //
    ///////////////////////////////

    /** @return id. */
    public int getId() {
        return m_id;
    }
    /** @param id set id to id. */
    public void setId(int id) {
        m_id = id;
    }

    /** @return id. */
    public int getHostId() {
        return m_id;
    }

    /** @param id set id to id. */
    public void setHostId(int id) {
        m_id = id;
    }

    /** @return The MAC adddress. */
    public String getMAC() {
        return m_MAC;
    }
    /**
     * @param MAC set MAC to MAC.
     * @exception IllegalArgumentException.
     */
    public void setMAC(String MAC) {
        // The MAC must be exactly 12 characters. A null MAC throws NullPointerException before
        // this check.
        if (MAC.length() != MAX_LEN_MAC)
        {
            throw new IllegalArgumentException(
                    Resource.formatString("host_template_wrong_mac_length", MAC));
        }

        m_MAC = MAC;
        // This keeps the OUI equal to the first six characters of the MAC. For example,
        // "00A0C9123456" gives the OUI "00A0C9".
        m_OUI = m_MAC.substring(0, 6);
    }

    /** @return OUI. */
    public String getOUI() {
        return m_OUI;
    }

    /** @return networkAddr. */
    public String getNetworkAddr() {
        return m_networkAddr;
    }

    /** @param networkAddr set networkAddr to networkAddr. */
    public void setNetworkAddr(String networkAddr) {
        m_networkAddr = networkAddr;
        // The numeric address is recomputed together with the text address, so the two stay in
        // step.
        setIpAddressNum(networkAddr);
    }

    /** @return networkAddr. */
    public String getIpAddress() {
        return m_networkAddr;
    }

    /** @param networkAddr set networkAddr to networkAddr. */
    public void setIpAddress(String networkAddr) {
        // This is the same as setNetworkAddr, and it keeps the numeric address in step as well.
        m_networkAddr = networkAddr;
        setIpAddressNum(networkAddr);
    }

    /** @return protocolID. */
    public int getProtocolID() {
        return m_protocolID;
    }

    /** @param protocolID set protocolID to protocolID. */
    public void setProtocolID(int protocolID) {
        m_protocolID = protocolID;
    }

    /** @return netbiosName. */
    public String getNetbiosName() {
        return m_netbiosName;
    }

    /** @param netbiosName set netbiosName to netbiosName. */
    public void setNetbiosName(String netbiosName) {
        m_netbiosName = netbiosName;
    }

    /** @return dnsName. */
    public String getDnsName() {
        return m_dnsName;
    }
    /** @param dnsName set dnsName to dnsName. */
    public void setDnsName(String dnsName) {
        m_dnsName = dnsName;
    }

    /** @return lastDetectTime. */
    public Timestamp getLastDetectTime() {
        return m_lastDetectTime;
    }

    /** @param lastDetectTime set lastDetectTime to lastDetectTime. 
        And sets first detect time to lastDetectTime if firstDetectTime is null. */
    public void setLastDetectTime(Timestamp lastDetectTime) {
        m_lastDetectTime = lastDetectTime;
        // The first detect time is filled only once, from the first non-null call. Later calls
        // move only the last detect time.
        if (m_firstDetectTime == null) {
            m_firstDetectTime = lastDetectTime;
        }
    }

    /** @return networkID. */
    public Integer getNetworkID() {
        return m_networkID;
    }

    /** @param networkID set networkID to networkID. */
    public void setNetworkID(Integer networkID) {
        m_networkID = networkID;
    }

    /** @return isAnException. */
    public boolean getException() {
        return m_exception;
    }

    /** @param isAnException set m_exception to isAnException. */
    public void setException(boolean isAnException) {
        m_exception = isAnException;
    }

    /** @return epoIndex. */
    public Integer getEpoIndex() {
        return m_epoIndex;
    }

    /** @param epoIndex set epoIndex to epoIndex. */
    public void setEpoIndex(Integer epoIndex) {
        m_epoIndex = epoIndex;
    }

    /** @return comments. */
    public String getComments() {
        return m_comments;
    }

    /** @param comments set comments to comments. */
    public void setComments(String comments) {
        m_comments = comments;
    }
    /** @return Organization Name. */
    public String getOrgName() {
        return m_orgName;
    }

    /** @param orgName set m_orgName to orgName. */
    public void setOrgName(String orgName) {
        m_orgName = orgName;
    }
    /** @return OS Platform. */
    public String getOSPlatform() {
        return m_OSPlatform;
    }

    /** @param OSplatform set m_OSplatform to OSplatform. */
    public void setOSPlatform(String OSplatform) {
        m_OSPlatform = OSplatform;
    }
    /** @return OS Family. */
    public String getOSFamily() {
        return m_OSFamily;
    }

    /** @param OSFamily set OSFamily to OSFamily. */
    public void setOSFamily(String OSFamily) {
        m_OSFamily = OSFamily;
    }
    /** @return OS Version. */
    public String getOSVersion() {
        return m_OSVersion;
    }

    /** @param OSVersion set OSVersion to OSVersion. */
    public void setOSVersion(String OSVersion) {
        m_OSVersion = OSVersion;
    }
    /** @return Comment. */
    public String getNetbiosComment() {
        return m_netbiosComment;
    }

    /** @param Comment set Comment to Comment. */
    public void setNetbiosComment(String Comment) {
        m_netbiosComment = Comment;
    }

    /** @return true if deleted, false otherwise. */
    public boolean getDeleted() {
        return m_deleted;
    }

    /** @return true if deleted, false otherwise. */
    public boolean isDeleted() {
        return m_deleted;
    }

    /** @param deleted isDeleted to true/false. */
    public void setDeleted(boolean deleted) {
        m_deleted = deleted;
    }

    /** @return first detect time. */
    public Timestamp getFirstDetectTime() {
        return m_firstDetectTime;
    }

    /** @param firstDetectTime setFirstDetectTime to firstDetectTime. */
    public void setFirstDetectTime(Timestamp firstDetectTime) {
        m_firstDetectTime = firstDetectTime;
    }

    /** @return users. */
    public String getUsers() {
        return m_users;
    }

    /** @param users setUsers to users. */
    public void setUsers(String users) {
        m_users = users;
    }

    /** @return domain. */
    public String getDomain() {
        return m_domain;
    }

    /** @param domain setDomain to domain. */
    public void setDomain(String domain) {
        m_domain = domain;
    }

    /** @return SID. */
    public String getSid() {
        return m_sid;
    }

    /** @param sid setSID to sid. */
    public void setSid(String sid) {
        m_sid = sid;
    }

    /** @return firstRogueTime. */
    public Timestamp getFirstRogueTime() {
        return m_firstRogueTime;
    }

    /** @param firstRogueTime set firstRogueTime to firstRogueTime. */
    public void setFirstRogueTime(Timestamp firstRogueTime){
        m_firstRogueTime = firstRogueTime;
    }

    /** @return rogueType. */
    public int getRogueType() {
        return m_rogueType;
    }

    /** @param rogueType set rogueType to rogueType. */
    public void setRogueType(int rogueType){
        m_rogueType = rogueType;
    }

    /** @return long description. */
    public String getFriendlyName() {
        String longDescription = null;
        //choose the first property that contains a value
        if(m_netbiosName.length() > 0) {
            longDescription = m_netbiosName;
        } else if(m_dnsName.length() > 0) {
            longDescription = m_dnsName;
        } else if(m_networkAddr.length() > 0) {
            longDescription = m_networkAddr;
        } else {
            longDescription = StringUtil.formatMAC(m_MAC);
        }
        return longDescription;
    }
    

    /** @return the ip addess as an integer. */
    public int getIpAddressNum() throws IPFormatException{
            return m_ipAddressNum;
    }

    /** set the ipAddressNum field. */
    private void setIpAddressNum(String ipAddress) {
            try {
                    // A text address that IPUtil cannot parse is stored as 0, not rejected, so 0
                    // also stands for "no usable IP address".
                    m_ipAddressNum = IPUtil.convert(ipAddress);
            } catch (IPFormatException e) {
                    m_ipAddressNum = 0;
            }
    }

    /** @param arg_user The user to add to users (separated by comma).*/
    public void addUser(String arg_user)
    {
        // The first user is stored bare. Each later user is appended after ", ", so for example
        // "a" followed by "b" gives "a, b". Duplicates are not filtered.
        if (m_users.length() == 0)
        {
            m_users = arg_user;
        }
        else
        {
            StringBuffer temp = new StringBuffer(m_users);
            temp.append(", ").append(arg_user);
            m_users = temp.toString();
        }
    }

    /** @param platform set m_OSPlatform to platform.
        @param family set m_OSFamily to family.
        @param version set m_OSVersion to version.
        */
    public void setOSInfo(String platform, String family, String version) {
        setOSPlatform(platform);
        setOSFamily(family);
        setOSVersion(version);
    }

    // Used to set a MAC without error checking.
    //
    // Parameters:
    //  MAC - the MAC to set.
    //
    // No return value.
    public void setMacNoErrorChecking(String MAC) {
        // The length is not checked here. The OUI is reset to the default rather than taken from
        // this MAC, so it may no longer match the MAC's first six characters.
        m_MAC = MAC;
        m_OUI = DEFAULT_OUI;
    }
    /**
     * Returns the string representation of the host.  Provides an easy way to
     * see the base parts of a host object.
     *
     * @return The string representation of the host.
     */
    public String toString()
    {
        return toString(null);
    }

    /**
     * Returns the string representation of the host.  Provides an easy way to
     * see the base parts of a host object.
     * @param locale The locale to get resources for.
     * @return The string representation of the host.
     */
    public String toString(String locale)
    {
        StringBuffer temp = new StringBuffer();
        String nl = System.getProperty("line.separator");

        temp.append(Resource.getString("host_mac", locale)).append(m_MAC).append(nl);
        temp.append(Resource.getString("host_ip", locale)).append(m_networkAddr).append(nl);
        temp.append(Resource.getString("host_dns", locale)).append(m_dnsName).append(nl);
        temp.append(Resource.getString("host_nbname", locale)).append(m_netbiosName).append(nl);

        return temp.toString();
    }

    /**
     * Clone via the copy constructor.
     * @return A copy of this Host.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The copy constructor does not copy m_status, so a clone starts with status -1 until
        // calculateProperties or setStatus runs.
        return new Host(this);
    }

    /** @return lastAgentCom. */
    public Timestamp getLastAgentCom()
    {
        return m_lastAgentCom;
    }

    /** @param lastAgentCom to the last time a message from the agent was received. */
    public void setLastAgentCom(Timestamp lastAgentCom)
    {
        m_lastAgentCom = lastAgentCom;
    }
    
    /** @return the status of the host: exception, rogue, manageable, or expired. */
    public int getStatus()
    {
        return m_status;
    }

    /** @param status the status of the host. */
    public void setStatus(int status)
    {
        m_status = status;
    }
    /** @return the status of the host: exception, rogue, manageable, or expired. */
    public int getHostStatus()
    {
        return m_status;
    }

    /** @param status the status of the host. */
    public void setHostStatus(int status)
    {
        m_status = status;
    }
    
    public int getMarkedForAction() {
        return m_markedForAction;
    }

    public boolean isMarkedForAction () {
        // Only the value 1 counts as marked. Any other value, including negative numbers, reads as
        // not marked.
        return (m_markedForAction == 1);
    }

    public void setMarkedForAction(int markedForAction) {
        m_markedForAction = markedForAction;
    }
}
