/*
 * Maps one row of the Sensors table to a Java object and back, plugging into the shared
 * DatabaseObject helpers. Reads go through the static getByQuery, which hands the cached Sensor
 * class to DatabaseObject.getByQuery and turns the returned list into an array. setValues copies a
 * row's columns into the fields by the COL_ positions. Writes bind the fields into the insert or
 * update SQL in one fixed parameter order that both statements share. The MAC is the key used to
 * find an existing row.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Each instance holds one sensor's columns. Its ID stays INVALID_ID until setValues or setUniqueID
 * gives it the database value.
 */
public class Sensor extends DatabaseObject {

    // -------------------------------------------
    // CONSTANTS
    // -------------------------------------------
    /**
     * Column indices
     */
    public static final int COL_ID = 1;
    /**
     * Column positions are 1-based, as JDBC counts them, and follow the table's column order, so a
     * select * row can be read by these constants.
     */
    public static final int COL_NETWORK_ID = 2;
    public static final int COL_MAC = 3;
    public static final int COL_SENSOR_NAME = 4;
    public static final int COL_IP_ADDRESS = 5;
    public static final int COL_OS_PLATFORM = 6;
    public static final int COL_OS_FAMILY = 7;
    public static final int COL_OS_VERSION = 8;
    public static final int COL_LAST_COMM_TIME = 9;
    public static final int COL_DOMAIN = 10;
    public static final int COL_SID = 11;
    public static final int COL_AGENT_GUID = 12;
    /**
     * NUM_COLUMNS equals the last index (12) because counting starts at 1. PROPERTY_NAMES
     * therefore has 13 entries, with a blank at 0, so that PROPERTY_NAMES[COL_x] names column x.
     */
    public static final int NUM_COLUMNS = COL_AGENT_GUID;
    public static final int NUM_PROPERTIES = NUM_COLUMNS;
    /**
     * Property names, indexed by column index
     */
    public static final String[] PROPERTY_NAMES = {
            "", // 0-based array
            "Id",
            "NetworkID",
            "MAC",
            "SensorName",
            "IpAddress",
            "OSPlatform",
            "OSFamily",
            "OSVersion",
            "LastCommunicationTime",
            "Domain",
            "Sid",
            "AgentGUID"
    };

    /**
     * DEFAULT_MAC has exactly MAX_LEN_MAC characters, so the no-argument constructor passes
     * setMAC's length check.
     */
    public static final String DEFAULT_MAC = "000000000000";
    /**
     * For the MAC this is an exact required length enforced in setMAC, not only an upper bound.
     * The other MAX_LEN values are only passed to setParam during prepareInsert.
     */
    public static final int MAX_LEN_MAC = 12;
    public static final int MAX_LEN_NAME = 255;
    public static final int MAX_LEN_IP_ADDR = 50;
    public static final int MAX_LEN_OS_PLATFORM = 25;
    public static final int MAX_LEN_OS_FAMILY = 25;
    public static final int MAX_LEN_OS_VERSION = 25;
    public static final int MAX_LEN_DOMAIN = 16;
    public static final int MAX_LEN_SID = 48;
    public static final int MAX_LEN_AGENT_GUID = 36;

    /**
     * Unknown ID
     */
    public static final int INVALID_ID = -1;

    // -------------------------------------------
    // STATIC VARIABLES
    // -------------------------------------------
    static Class sensorClass;

    // -------------------------------------------
    // INSTANCE VARIABLES
    // -------------------------------------------
    private int m_id;
    /**
     * ID of this sensor's network
     */
    private int m_networkID;
    /**
     * MAC ADDRESS of this sensor
     */
    private String m_MAC;
    /**
     * NAME of this sensor
     */
    private String m_sensorName;
    /**
     * IP ADDRESS of this sensor
     */
    private String m_IpAddress;
    /**
     * OS PLATFORM of this sensor
     */
    private String m_OSPlatform;
    /**
     * OS FAMILY of this sensor
     */
    private String m_OSFamily;
    /**
     * OS VERSION of this sensor
     */
    private String m_OSVersion;
    /**
     * Last Communication Time
     */
    private Timestamp m_lastCommunicationTime;
    /**
     * Domain Name
     */
    private String m_domain = "";
    /**
     * SID
     */
    private String m_sid = "";
    /**
     * Agent GUID
     */
    private String m_agentGUID = "";

    /**
     * Fills every field with a placeholder: network ID -1, the default MAC, empty strings and a
     * zero Timestamp. The ID still ends up as INVALID_ID through the main constructor.
     */
    public Sensor() {
    	this(
                -1,
                Sensor.DEFAULT_MAC,
                "",
                "",
                "",
                "",
                "",
                new Timestamp(0),
                "",
                "",
                ""
        );
    }

    public Sensor(int network_id, String hardware_address, String name, String ip_address,
           				 String os_platform, String os_family, String os_version, Timestamp last_detect_time, String domain, String sid, String agentID ) {
        // The ID is never taken from the arguments. setMAC can throw IllegalArgumentException, so
        // a MAC of the wrong length makes construction fail.
        setId(INVALID_ID);
        setNetworkID(network_id);
        setMAC(hardware_address);
        setSensorName(name);
        setIpAddress(ip_address);
        setOSFamily(os_family);
        setOSPlatform(os_platform);
        setOSVersion(os_version);
        setLastCommunicationTime(last_detect_time);
        setDomain(domain);
        setSid(sid);
        setAgentGUID(agentID);
    }

    // -------------------------------------------
    // STATIC FUNCTIONS
    // -------------------------------------------

    public static final Sensor[] getByQuery(Connection conn, String sql) throws SQLException {
        // Delegates with start 1 and limit -1; what those two values select is decided inside
        // DatabaseObject.getByQuery.
        return getByQuery(conn, sql, 1, -1);
    }

    public static final Sensor[] getByQuery(Connection conn, String sql, int start, int limit) throws SQLException {
        // The Class object is looked up once and kept in the static field, so later calls skip the
        // lookup.
        if (sensorClass == null) {
            sensorClass = classForName("com.torvelia.mcafee.snowcap.db.Sensor");
        }
        // The zero-length array only supplies the element type, so toArray returns a correctly
        // typed Sensor[].
        return (Sensor[]) DatabaseObject.getByQuery(conn, sql, sensorClass, start, limit).toArray(new Sensor[0]);
    }

    public static final Sensor getByID(Connection conn, int id) throws SQLException {
        String sql = "select * from Sensors where SensorID = " + id;
        Sensor[] sensors = Sensor.getByQuery(conn, sql);
        // Returns the first matching row, or null when no row has that ID.
        return sensors.length == 0 ? null : sensors[0];
    }

    /**
     * Returns all sensors on the given networkID, or null if there are none
     */
    public static final Sensor[] getByNetworkID(Connection conn, int netID) throws SQLException {
        String sql = "select * from Sensors where NetworkID = " + netID;
        Sensor[] hosts = Sensor.getByQuery(conn, sql);
        // Unlike getByQuery, an empty result becomes null rather than an empty array, so callers
        // must check for null.
        return (hosts.length == 0) ? null : hosts;
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // DatabaseObject ABSTRACT METHODS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * INSERT SENSORS
     *
     * @return the SQL string to insert a Sensor into the database
     * The insert statement has only NUM_COLUMNS - 1 value place holders,
     * since no value is given for the ID column. THEREFORE, when setting
     * parameters in prepareInsert(), you have to start counting
     * at index 1 with the network ID.
     */
    public String getInsertSql() {
		// With no column list, the eleven placeholders must follow the table's column order after
		// the ID column, that is, positions 2 to 12.
		return "insert into Sensors values (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * UPDATE SENSORS
     *
     * @return the SQL string to update a sensor
     */
    public String getUpdateSql() {
		// The first eleven placeholders are in the same order as the insert, and the twelfth is
		// SensorID in the where clause. This shared order is what lets prepareUpdate reuse
		// prepareInsert.
		return "update Sensors set NetworkID=?, MAC=?, SensorName=?, IPAddress=?, OSPlatform=?, OSFamily=?, OSVersion=?, "
			 + "LastCommunicationTime=?, Domain=?, SID=?, AgentGUID=? where SensorID=? ";                    
    }

    public void prepareInsert(PreparedStatement st) throws SQLException {
        // see note above on getInsertSql() regarding indices
        setParam(st, 1, m_networkID);								/* should not use different index here */
        setParam(st, 2, m_MAC, MAX_LEN_MAC);
        setParam(st, 3, m_sensorName, MAX_LEN_NAME);
        setParam(st, 4, m_IpAddress, MAX_LEN_IP_ADDR);
        setParam(st, 5, m_OSPlatform, MAX_LEN_OS_PLATFORM);
        setParam(st, 6, m_OSFamily, MAX_LEN_OS_FAMILY);
        setParam(st, 7, m_OSVersion, MAX_LEN_OS_PLATFORM);
        // The timestamp is bound without a length limit, unlike the string fields around it.
        setParam(st, 8, m_lastCommunicationTime);
        setParam(st, 9, m_domain, MAX_LEN_DOMAIN);
        setParam(st, 10, m_sid, MAX_LEN_SID);
        setParam(st, 11, m_agentGUID, MAX_LEN_AGENT_GUID);
    }

    public void prepareUpdate(PreparedStatement st) throws SQLException {
        // Binds parameters 1 to 11 through the insert code, then the ID at 12. If a column is
        // added, both SQL strings and this index must move together.
        prepareInsert(st);
        setParam(st, 12, m_id);
    }

    /**
     * We use the MAC as unique identifier.
     */
    public String getUniqueQuerySql() {
        // The single placeholder is filled by prepareUniqueQuery with this object's MAC.
        return "select * from Sensors where MAC = ?";
    }

    public String getUniqueIdSql() {
        // Same lookup by MAC, but only the ID column is selected.
        return "select SensorID from Sensors where MAC = ?";
    }

    public void prepareUniqueQuery(PreparedStatement st) throws SQLException {
        st.setString(1, getMAC());
    }

    public void setUniqueID(int id) throws SQLException {
        // Only stores the ID; nothing is read from the database here.
        setId(id);
    }

    public void setValues(ResultSet res) throws SQLException {
        // Columns are read by position, so this depends on the Sensors column order matching the
        // COL_ constants. A SQL NULL string comes back from getString as null and replaces the
        // empty-string defaults.
        m_id = res.getInt(COL_ID);
        m_networkID = res.getInt(COL_NETWORK_ID);
        m_MAC = res.getString(COL_MAC);
        m_sensorName = res.getString(COL_SENSOR_NAME);
        m_IpAddress = res.getString(COL_IP_ADDRESS);
        m_OSPlatform = res.getString(COL_OS_PLATFORM);
        m_OSFamily = res.getString(COL_OS_FAMILY);
        m_OSVersion = res.getString(COL_OS_VERSION);
        m_lastCommunicationTime = res.getTimestamp(COL_LAST_COMM_TIME);
        m_domain = res.getString(COL_DOMAIN);
        m_sid = res.getString(COL_SID);
        m_agentGUID = res.getString(COL_AGENT_GUID);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // NON-INSTANCE SPECIFIC FUNCTIONS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - -

    /**
     * Returns the main contents, one per line
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Uses the platform line separator. Only network, name, IP, MAC, OS and last contact are
        // printed; ID, domain, SID and agent GUID are left out.
        String eolseparator = System.getProperty("line.separator");
        sb.append("NET ID:").append(m_networkID).append(eolseparator);
        sb.append("SENSOR NAME:").append(m_sensorName).append(eolseparator);
        sb.append("IP:").append(m_IpAddress).append(eolseparator);
        sb.append("MAC:").append(m_MAC).append(eolseparator);
        // The three OS fields appear on one line in the order family, platform, version, separated
        // by single spaces.
        sb.append("OS:").append(m_OSFamily).append(" ").append(m_OSPlatform).append(" ").append(m_OSVersion).append(eolseparator);
        sb.append("LAST COM:").append(m_lastCommunicationTime).append(eolseparator);
        return sb.toString();
    }

    public int getNumColumns() {
        return NUM_COLUMNS;
    }

    public int getNumProperties() {
        return NUM_PROPERTIES;
    }

    public String getPropertyName(int propIndex) {
        // Index 0 gives the blank entry, and any index above NUM_COLUMNS throws
        // ArrayIndexOutOfBoundsException.
        return PROPERTY_NAMES[propIndex];
    }

    public boolean isMacDefault() {
        // The constant is the receiver, so a null MAC gives false instead of an exception.
        return DEFAULT_MAC.equals(getMAC());
    }

    /**
     * A convenience function for setting all the OS information
     * at once.
     */
    public void setOSInfo(String os_platform, String os_family, String os_version) {
        // Goes through the individual setters, which store the values without any checks.
        setOSPlatform(os_platform);
        setOSFamily(os_family);
        setOSVersion(os_version);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // GETTERS & SETTERS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    public int getNetworkID() {
        return m_networkID;
    }

    public void setNetworkID(int networkID) {
        m_networkID = networkID;
    }

    public Timestamp getLastCommunicationTime() {
        return m_lastCommunicationTime;
    }

    public void setLastCommunicationTime(Timestamp last_detect_time) {
        m_lastCommunicationTime = last_detect_time;
    }

    public String getMAC() {
        return m_MAC;
    }

    public void setMAC(String mAC) {
    	// The length must be exactly 12. For example, "00:1A:2B:3C:4D:5E" (17 characters) is
    	// rejected, while "001A2B3C4D5E" is accepted. The message text comes from the Resource key
    	// with the bad value filled in.
    	if (mAC.length() != MAX_LEN_MAC) {
			throw new IllegalArgumentException(Resource.formatString("host_template_wrong_mac_length", mAC));
		}
		        // The field is assigned only after the check passes, so a rejected value leaves
		        // the old MAC in place.
		        m_MAC = mAC;
    }

    public String getSensorName() {
        return m_sensorName;
    }

    public void setSensorName(String name) {
        m_sensorName = name;
    }

    public String getIpAddress() {
        return m_IpAddress;
    }

    public void setIpAddress(String ip) {
        m_IpAddress = ip;
    }

    public String getOSPlatform() {
        return m_OSPlatform;
    }

    public void setOSPlatform(String platform) {
        m_OSPlatform = platform;
    }

    public String getOSFamily() {
        return m_OSFamily;
    }

    public void setOSFamily(String family) {
        m_OSFamily = family;
    }

    public String getOSVersion() {
        return m_OSVersion;
    }

    public void setOSVersion(String version) {
        m_OSVersion = version;
    }

    public String getDomain() {
        return m_domain;
    }

    public void setDomain(String m_domain) {
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment would not change the field.
        this.m_domain = m_domain;
    }

    public String getSid() {
        return m_sid;
    }

    public void setSid(String m_sid) {
        this.m_sid = m_sid;
    }

    public String getAgentGUID() {
        return m_agentGUID;
    }

    public void setAgentGUID(String m_agentGUID) {
        this.m_agentGUID = m_agentGUID;
    }
        
    // Loads a class by name, turning a missing class into an error
    static Class classForName(String str) {
        try {
            // The lookup runs once per JVM, through the null check in getByQuery.
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error carrying the same
            // message, so getByQuery needs no catch block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
