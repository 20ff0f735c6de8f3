package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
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
 * This class encapsulates a Network subnet, and everything that is needed to interact
 * with the database. Upon the creation of new objects of this class, one of the 
 * constructors can be used to create a relatively empty object. This does not have any
 * subnet ID associated with it; this is assigned when the network is inserted.
 */
public class Network extends DatabaseObject {

    // DB query stuff
    public static final int COL_ID                = 1;
    /**
     * Column indexes are 1-based JDBC positions in the Networks table and must match its column
     * order.
     */
    public static final int COL_NETWORK_NAME      = 2;
    public static final int COL_SUBNET            = 3;
    public static final int COL_NET_ADDR          = 4;
    public static final int COL_COVERED           = 5;
    public static final int COL_ADDRESS_NUM       = 6;
    public static final int NUM_COLUMNS           = 6; 

    // for Property Map usage
    public static final int PROP_NUM_SENSORS      = 7;
    /**
     * Property indexes continue past the table columns; positions 7 and 8 are also read from the
     * result set when a query appends two calculated columns.
     */
    public static final int PROP_LAST_COMM        = 8;
    public static final int PROP_STATUS           = 9;
    public static final int PROP_ADDRESS_AND_MASK = 10;
    public static final int NUM_PROPERTIES        = 10;

    /**
     * Indexed by the COL_ and PROP_ constants, so slot 0 is a placeholder and the order must track
     * those constants.
     */
    public final static String[] PROPERTY_NAMES = new String[] {
        "",
        "NetworkId",
        "NetworkName",
        "SubnetMask",
        "NetworkAddress",
        "Covered",
        "NetworkAddressNum",
        "NumSensorsCalculated",
        "LastComTimeCalculated",
        "NetworkStatus",
        "AddressAndMask"
    };

    // Network names can be up to MAX_LEN_NAME characters long.
    public static final int MAX_LEN_NAME   = 255;
    public static final int MAX_LEN_SUBNET = 25;
    public static final int MAX_LEN_NET_ADDR = 25;
    
    // Used to mark entries which have not been inserted into the database
    public static final int INVALID_ID = -1;
    
    // Local field for this subnet
    private int    m_id;              // unique ID
    private String m_networkName;     // current mapping
    private String m_subnetMask;      // subnet mask
    private String m_networkAddress;  // packed IP address
    private boolean m_covered = true; // is this subnet covered?
    /**
     * Derived from m_networkAddress by setNetworkAddress; stays 0 when the address cannot be
     * parsed.
     */
    private int     m_addressNum;     // the integer representation of the IP address
    
    // These information calculated from machines in the networks
    private int m_numSensorsCalculated = 0;
    private Timestamp m_lastComTimeCalculated = null;
    /**
     * Stays UNKNOWN until calculateProperties runs; that method sets only ROGUE, INACTIVE or
     * EXCEPTION.
     */
    private int m_status = HostStatus.UNKNOWN; // exception or inactive or rogue

    public Network() {
	// Empty address makes the numeric address fall back to whatever setNetworkAddressNum assigns
	// on a parse failure.
	this( "", "", "" );
    }

    /**
     * Constructor for a Network. 
     * @param networkName 
     * @param networkAddress packed string IP address 
     * @param subnetMask string of original dotted subnet mask
     */
    public Network( String networkName, String networkAddress, String subnetMask) {
        m_id = INVALID_ID;
    	m_networkName    = networkName;
        // Goes through the setter so m_addressNum is computed together with the address.
        setNetworkAddress( networkAddress );
        m_subnetMask   = subnetMask;
    }


    public String toString() {
	StringBuffer buffer = new StringBuffer();
	String newline = System.getProperty("line.separator");

	buffer.append( Resource.getString( "network_subnet" ) )
	    .append( m_subnetMask ).append( newline);
	buffer.append( Resource.getString( "network_netaddr" ) )
	    .append( m_networkAddress ).append( newline);
	
	return buffer.toString();
    }

    // doubles single quotes so a value can be embedded in a quoted SQL literal
    private static String escapeSql( String value ) {
	// Lets subnet strings be placed inside quoted literals in getBySubnetInfo without a quote
	// ending the literal early.
	return value == null ? null : value.replace( "'", "''" );
    }

    // DB methods

    public final static Network [] getByQuery( Connection conn, String query  ) 
	throws SQLException
    {
	// Starts at record 1 with -1 as the record count, which DatabaseObject.getByQuery is given for
	// an unbounded fetch.
	return (Network[])getByQuery(conn, 
				     query, 
				     1, 
				     -1);
    }


    /**
     * Used to pull a list of subnet objects from the database based on a particular SQL query.
     */
     
    public final static Network [] getByQuery( Connection conn, 
					      String     query, 
					      int        startRecord, 
					      int        numRecords ) 
	throws SQLException
    {
	return (Network[])(DatabaseObject.getByQuery (conn, 
						      query, 
						      Network.class,
						      startRecord, 
						      numRecords).toArray(new Network[0]));
    }

    

    /**
     * Used to pull a subnet object from the DB based on its unique ID.
     * @param conn The connection to pull the subnet from.
     * @param subnetId The ID of the subnet to fetch.
     * @return The subnet object from the database or null if no subnet exists with the given ID.
     * @exception SQLException Indicates something went wrong inside the database or JDBC.
     */

    public final static Network getByID( Connection conn, int subnetId ) 
	throws SQLException 
    {
	// The ID is an int, so concatenating it into the query cannot introduce quotes.
	Network [] networks =
	    getByQuery(conn, 
		       "select * from Networks where NetworkID = '"+subnetId+"'"); 
    
	if (networks.length == 0)
	    return null;
	
	// More than one row for an ID breaks the uniqueness the callers rely on, so it is reported as
	// an error rather than picking one.
	if (networks.length > 1)
	    throw new SQLException("Internal error: getNetworkByID() returned >1 row!");
	
	return networks[0];
    }

    
    public final static Network getBySubnetInfo( Connection conn, String subnetAddress, String subnetMask ) 
	throws SQLException 
    {
	Network [] subnets=
	    getByQuery(conn, 
		       "select * from Networks where NetworkAddress = '"
		       +escapeSql(subnetAddress)+"' and SubnetMask='"+escapeSql(subnetMask)+"'"); 
    
	if (subnets.length == 0)
	    return null;
	
	// Address and mask together identify a network, matching getUniqueQuerySql; duplicates are
	// treated as an error.
	if (subnets.length > 1)
	    throw new SQLException("Internal error: getBySubnetInfo() returned >1 row!");

	return subnets[0];
    }

    public final static int updateCoveredStatus(Connection conn, 
						int subnetId, 
						boolean covered) 
	throws SQLException
    {
      PreparedStatement pstmt = null;
      
      int insertCount = 0;
      try {
	  pstmt = conn.prepareStatement("update Networks set Covered=? where NetworkID=?");
	  pstmt.setBoolean( 1, covered );
	  pstmt.setInt(     2, subnetId ); 
	  
	  // Returns the number of rows updated: 0 when no network has this ID.
	  insertCount = pstmt.executeUpdate();
      } finally {
	  // Closed in finally so the statement is released even when the update throws.
	  if( pstmt != null ) pstmt.close();
      }
      
      return insertCount;
      
    }

    /**
     * Template method required by DatabaseObject
     */
    public String getInsertSql() {
	// Five placeholders in table order without NetworkID, which is assigned when the row is
	// inserted.
	return "insert into Networks values (?,?,?,?,?)";
    }

    /** 
     * Template method for DatabaseObject
     */
    public String getUpdateSql() 
    {
	// Parameters 1-5 share positions with the insert, and NetworkID is parameter 6, so
	// prepareUpdate can reuse prepareInsert.
	return "update Networks set NetworkName=?,"+
	    " SubnetMask=?, NetworkAddress=?,"+
	    " Covered=?, NetworkAddressNum=? where NetworkID=? ";
    }

    
    /** 
     * Template method for DatabaseObject
     */
    public void prepareInsert(PreparedStatement pstmt) 
	throws SQLException 
    {
	// Strings are passed with their column length limits to setParam.
	setParam(pstmt, 1, m_networkName,    MAX_LEN_NAME);
	setParam(pstmt, 2, m_subnetMask,     MAX_LEN_SUBNET);
	setParam(pstmt, 3, m_networkAddress, MAX_LEN_NET_ADDR);
	setParam(pstmt, 4, m_covered);
	setParam(pstmt, 5, m_addressNum);
    }

    /** 
     * Template method for DatabaseObject
     */
    public void prepareUpdate(PreparedStatement pstmt) 
	throws SQLException {
	prepareInsert(pstmt);
	// Must come after prepareInsert and stay at position 6 to match the where clause in
	// getUpdateSql.
	setParam(pstmt, 6, m_id);
    }

    /** 
     * Template method for DatabaseObject
     */
    public String getUniqueQuerySql() {
	return "select * from Networks where (NetworkAddress = ? and SubnetMask = ?)";
    }

    
    public String getUniqueIdSql() {
	return "select NetworkID from Networks where (NetworkAddress = ? and SubnetMask = ?)";
    }

    /** 
     * Template method for DatabaseObject
     */
    public void prepareUniqueQuery(PreparedStatement pstmt)
	throws SQLException 
    {
	// Parameter order matches the address-then-mask placeholders in getUniqueQuerySql and
	// getUniqueIdSql.
	pstmt.setString(1,
			this.getNetworkAddress());
	
	pstmt.setString(2,
			this.getSubnetMask());
    }

    /**
     * Template method for DatabaseObject; stores the unique ID of this object.
     */
    public void setUniqueID(int id) 
	throws SQLException {
	setId(id);
    }

    /**
     * Template method for DatabaseObject
     */
    public void setValues( ResultSet rs ) 
	throws SQLException 
    {
	m_id                  = rs.getInt   ( COL_ID        );
	m_networkName         = rs.getString( COL_NETWORK_NAME      );
	m_subnetMask          = rs.getString( COL_SUBNET    );
	m_networkAddress      = rs.getString( COL_NET_ADDR  );
	m_covered             = rs.getBoolean( COL_COVERED  );
	m_addressNum          = rs.getInt    (COL_ADDRESS_NUM );

	// Eight columns means the query appended sensor count and last contact time after the six
	// table columns; otherwise both calculated values are reset so stale values do not survive a
	// reload.
	if ( rs.getMetaData().getColumnCount() == 8 ) {
	    m_numSensorsCalculated = rs.getInt( PROP_NUM_SENSORS );
	    m_lastComTimeCalculated = rs.getTimestamp( PROP_LAST_COMM );
	} else {
	    m_numSensorsCalculated = 0;
	    m_lastComTimeCalculated = null;
	}
    }

    /**
     * Returns to the caller the number of columns in the DB table associated
     * with instances of this class.
     */
    public int getNumColumns() {
        return NUM_COLUMNS;
    }
    public int getNumProperties() {
        return NUM_PROPERTIES;
    }
    public String getPropertyName(int index) {
        return PROPERTY_NAMES[index];
    }

    /**
     * Rogue wins over everything; otherwise a network is inactive with no sensors, no contact, or
     * contact older than inactiveInterval. Example: last contact 1000, interval 500, current time
     * 1600 gives INACTIVE, since 1500 < 1600.
     */
    public final void calculateProperties( long currentTime, long inactiveInterval, boolean isRogue ) {
	if ( isRogue ) {
	    m_status = HostStatus.ROGUE;
	} else if( m_numSensorsCalculated < 1 || //< do we have any sensors?
	     m_lastComTimeCalculated == null || // they have to have reported in at all
	     ( m_lastComTimeCalculated.getTime() + inactiveInterval ) < currentTime // and recently 
	    ) {
	    m_status = HostStatus.INACTIVE;
	} else {
	    // Active non-rogue networks get EXCEPTION; MANAGED is never assigned here.
	    m_status = HostStatus.EXCEPTION;
	}
    }


    //
    // Accessors
    //
    public int getId(){
	return m_id;
    }
    
    public void setId(int id){
	m_id = id;
    }
    
    public int getNetworkId() {
	return getId();
    } 

    public void setNetworkId(int networkId){
	setId(networkId);
    }

    /**
     * @return the network name from the DB
     */
    public String getNetworkName() 
    {
	return m_networkName;
    }
   
    /** 
     * @param networkName
     * Sets the network name to be returned in future calls to getNetworkName().
     */
    public void setNetworkName(String networkName ) {
        m_networkName = networkName;
    }


    /**
     * @return Subnet mask, e.g. "255.255.255.0"
     */
    public String getSubnetMask(){
	return m_subnetMask;
    }
    
    /** 
     * @param subnetMask
     * Sets the subnet mask to be returned in future calls to getSubnetMask().
     */
    public void setSubnetMask(String subnetMask ) {
	m_subnetMask = subnetMask ;
    }

    public String getNetworkAddress() {
	return m_networkAddress;
    }
    
    public void setNetworkAddress(String subnetAddress ) {
	m_networkAddress = subnetAddress;
	setNetworkAddressNum( subnetAddress );
    }

    public String getSubnetAddress() {
        return getNetworkAddress();
    }

    public void setSubnetAddress(String subnetAddress ) {
        // Same as setNetworkAddress, so m_addressNum is recomputed together with the address.
        setNetworkAddress( subnetAddress );
    }

    public int getNumSensorsCalculated() {
        return m_numSensorsCalculated;
    }

    public void setNumSensorsCalculated( int num ) {
        m_numSensorsCalculated = num;
    }


    public Timestamp getLastComTimeCalculated() {
        return m_lastComTimeCalculated;
    }

    public void setLastComTimeCalculated( Timestamp time ) {
        m_lastComTimeCalculated = time;
    }

    public int getStatus() {
	return m_status;
    }

    public void setStatus( int status ) {
	m_status = status;
    }

    public int getNetworkStatus() {
        return getStatus();
    }

    public void setNetworkStatus( int status ) {
        setStatus( status );
    }

    public String getAddressAndMask() {
	// Appends the short form of the mask produced by StringUtil.getShortNetmask to the address.
	return getNetworkAddress() + StringUtil.getShortNetmask( m_subnetMask );
    }
    
    /**
     * @returns if the object's network has been covered
     */
    public boolean getCovered() {
	 return m_covered;
    }

    /**
     * This method marks (or unmarks) an object's network as being covered.
     * It does not take effect until the object is committed back into the DB.
     * @param covered Pass "true" if an object's network has been covered, "false" otherwise.
     */ 
    public void setCovered (boolean covered) {
	m_covered = covered;
    }


    public int getNetworkAddressNum() {
	return m_addressNum;
    }

    /**
     * Any address IPUtil rejects is stored as 0 instead of raising an error.
     */
    private void setNetworkAddressNum( String dottedAddress ) {
	try {
	    m_addressNum = IPUtil.convert( dottedAddress );
	} catch ( IPFormatException ipfe ) {
	    m_addressNum = 0;
	}
    }

}
