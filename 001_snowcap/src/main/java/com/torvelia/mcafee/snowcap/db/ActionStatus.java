/*
 * Maps rows of the ActionStatus table, each recording one action run against a host, network or
 * sensor target, to objects and back. Static finders build SQL and pass it to the getByQuery
 * overload that takes a class, which returns a Vector of ActionStatus objects. The finders then
 * call loadParamMap on each object, so its HNSParameterizer holds the target entities that
 * getDescription substitutes into localized text. Saving binds fields in column order through
 * prepareInsert or prepareUpdate. Deletion only sets Archive, and two static updates close open
 * sensor install or agent push rows with an end time and success status.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Iterator;
import java.util.Vector;

public class ActionStatus extends DatabaseObject
{
	/**
	 * JDBC column positions start at 1. NUM_COLUMNS (13) is also the position of the where
	 * ActionStatusID=? parameter in getUpdateSql. Positions 14 to 19 exist only in joined queries.
	 * The PROP_ values index PROPERTY_NAMES only and have no column.
	 */
	public static final int
		COL_ID                       =  1,
		COL_EVENT_LOG_ID             =  2,
		COL_HOST_ID                  =  3,
		COL_NETWORK_ID               =  4,
		COL_SENSOR_ID                =  5,
		COL_TYPE                     =  6,
		COL_STATUS                   =  7,
		COL_START_TIME               =  8,
		COL_END_TIME                 =  9,
		COL_END_KEY                  = 10,
		COL_ARCHIVE                  = 11,
		COL_ACTION_OUTPUT            = 12,
		COL_ACTION_DETAIL            = 13,
		NUM_COLUMNS                  = 13,

		// Extra columns contained in joined queries
		COL_EVENTLOG_TYPE            = NUM_COLUMNS + 1,				// 14
		COL_EVENTLOG_TIMESTAMP       = NUM_COLUMNS + 2,				// 15
		// Target info columns
		COL_H_FRIENDLY_NAME          = NUM_COLUMNS + 3,				// 16
		COL_N_SUBNET_MASK            = NUM_COLUMNS + 4,				// 17
		COL_N_NETWORK_ADDRESS        = NUM_COLUMNS + 5,				// 18
		COL_S_SENSOR_NAME            = NUM_COLUMNS + 6,				// 19
		// Computed properties without a database column
		PROP_STATUS_STRING          = NUM_COLUMNS + 7,
		PROP_START_TIME_FORMATTED   = NUM_COLUMNS + 8,
		PROP_END_TIME_FORMATTED     = NUM_COLUMNS + 9,
		PROP_EVENT_CREATE_TIME_FORMATTED  = NUM_COLUMNS + 10,
		PROP_DESCRIPTION                  = NUM_COLUMNS + 11,
		PROP_NETWORKNAME                  = NUM_COLUMNS + 12,
		PROP_TYPE_STRING                  = NUM_COLUMNS + 13
		;

	/**
	 * MAX_LEN_TYPE and MAX_LEN_END_KEY are the length limits given to setParam when Type and
	 * EndKey are bound.
	 */
	public static final int
		MAX_LEN_END_KEY              = 128,
		MAX_LEN_TYPE                 = 128,
		MAX_DETAIL_LEN               = 128;

	/**
	 * These codes go in the Status column and hold the same values as the constants in
	 * ActionStatusTypes.
	 */
	public static final int STATUS_SUCCESS = 0,
					  STATUS_IN_PROGRESS = -1,
					  STATUS_ERROR = 1;

	/**
	 * Each type string is also a resource key prefix: getDescription looks up the type plus
	 * "_description". getNonRMD filters out TYPE_NEW_ROGUE.
	 */
	public static final String
		TYPE_NEW_ROGUE        = "actionstatus_markasrogue",
		TYPE_SENSOR_INSTALL   = "actionstatus_sensor_install",
		TYPE_AGENT_PUSH       = "actionstatus_agent_push",
		TYPE_TOOL_RUN		 = "actionstatus_tool_run",
		TYPE_EXCEPT_HOST	 = "actionstatus_except_host",
		TYPE_UNEXCEPT_HOST	 = "actionstatus_unexcept_host",
		TYPE_ADDTO_EPO_TREE	 = "actionstatus_addto_epo_tree",
		TYPE_REMOVE_HOST	 = "actionstatus_remove_host",
		TYPE_QUERY_EPOAGENT	 = "actionstatus_query_epoagent",
		TYPE_MARK_FOR_ACTION = "actionstatus_mark_for_action",
		TYPE_UNMARK_FOR_ACTION = "actionstatus_unmark_for_action"
		;

	/**
	 * Indexed by the COL_ and PROP_ constants, so slot 0 stays empty to line up with 1-based
	 * column numbers. It has 27 entries, which is what getNumProperties returns.
	 */
	public static final String[] PROPERTY_NAMES =
	{
		"",
		"ActionStatusId",
		"EventLogId",
		"TargetHostId",
		"TargetNetworkId",
		"TargetSensorId",
		"Type",
		"Status",
		"StartTime",
		"EndTime",
		"EndKey",
		"Archive",
		"ActionOutput",
		"ActionDetail",
		"EventLogType",
		"EventLogTimestamp",
		"TargetHostName",
		"TargetSubnetMask",
		"TargetNetworkAddr",
		"TargetSensorName",
		"StatusString",
		"FormattedStartTime",
		"FormattedEndTime",
		"FormattedEventTime",
		"Description",
		"TargetNetworkName",
		"TypeString",
	};
	/**
	 * There is no range check, so a col outside 0 to 26 throws ArrayIndexOutOfBoundsException.
	 */
	public String getPropertyName(int col) { return PROPERTY_NAMES[col]; }
	public int getNumProperties() { return PROPERTY_NAMES.length; }

	// <FIELD> is replaced by the column used to identify the row
	private static final String UPDATE_STMTSQL =
		   "update ActionStatus"
		+ " set EndTime=?, Status=?"
		+ " where <FIELD>=?"
		+ " and Type=?"
		+ " and EndTime is null";

	/**
	 * The id stays -1 until setId, setUniqueID or setValues assigns it.
	 */
	private     int        m_id           = -1;
	private     Integer    m_eventLogId   = new Integer(-1);
	/**
	 * The target ids stay null unless a row is loaded or a setter receives an id other than -1.
	 */
	private Integer m_hostId=null,m_networkId=null,m_sensorId=null;
	private     String     m_type         = TYPE_SENSOR_INSTALL;
	private     Integer    m_status       = new Integer(-1);
	private     Timestamp  m_startTime    = null;
	private     Timestamp  m_endTime      = null;
	private     String     m_endKey       = "";
	private     boolean    m_archive      = false;
	private     byte[]     m_actionOutput = null;
	private     String     m_actionDetail = "";
	private     String     m_HFriendlyName = null;
	private     String     m_NNetworkAddr = null;
	private     String     m_NSubnetMask  = null;
	private     String     m_SSensorName  = null;
	private     int        m_eventLogType = 0;
	private     Timestamp  m_eventLogTimestamp = null;
	/**
	 * Holds the host, network and sensor entities whose values fill the placeholders in
	 * getDescription. The id setters and loadParamMap fill it.
	 */
	private     HNSParameterizer   m_paramMap = new HNSParameterizer();

/*******************************************************
*
*   Class operations
*
********************************************************/
	public static final void removeHostReference(Connection conn, int hostId)           throws SQLException
	{
		// Matching rows are kept and only lose their host target. The int id is concatenated
		// straight into the SQL.
		DatabaseUtil.executeUpdate(conn, "update ActionStatus set TargetHostId=null" +
								" where TargetHostId=" + hostId);
	}

	public static final ActionStatus[] getByQuery(Connection conn, String query) throws SQLException
	{
		// Returns null rather than an empty array when no row matches, and each returned object
		// already has its parameter map loaded.
		return vectorToArray(getByQuery(conn, query, ActionStatus.class), conn);
	}

	public static final ActionStatus[] getByQuery(Connection conn, String query, int start, int rows) throws SQLException
	{
		// start and rows are handed unchanged to the inherited paged overload.
		return vectorToArray(getByQuery(conn, query, ActionStatus.class, start, rows), conn);
	}

	// Get all rows except the RMD (mark as rogue) actions
	public static final ActionStatus[] getNonRMD(Connection conn) throws SQLException
	{
		// Newest rows come first by id. Archived rows are not filtered out here or in getAll.
		return getByQuery(conn,
					  "select * from ActionStatus" +
					  " where Type!='" + TYPE_NEW_ROGUE + "'" +
					  " order by ActionStatusId desc");
	}

	// Get all rows from the table
	public static final ActionStatus[] getAll(Connection conn) throws SQLException
	{
		return getByQuery(conn,
					  "select * from ActionStatus" +
					  " order by StartTime desc");
	}

	public static final ActionStatus getByID(Connection conn, int id) throws SQLException
	{
		// This path bypasses vectorToArray, so the parameter map is loaded below for the single
		// row only.
		Vector ret = getByQuery(conn, "select * from ActionStatus" +
									" where ActionStatusID=" + id,
								  ActionStatus.class);

		if (ret.size() == 0) return null;  // Not in database

		if (ret.size() > 1)
		{
			// More than one row means ActionStatusID matched several rows, and the lookup is
			// treated as failed.
			throw new SQLException("Internal Error: ActionStatus.getById() returned >1 row!");
		}

		ActionStatus actionStatus = (ActionStatus)ret.get(0);
		actionStatus.loadParamMap(conn);

		return actionStatus;
	}

	public static final void deleteByID(Connection conn, int id) throws SQLException
	{
		// The id is bound as a string parameter by the String overload.
		deleteByID(conn, Integer.toString(id));
	}

	// Rows are archived rather than deleted
	public static final void deleteByID(Connection conn, String id) throws SQLException
	{
		PreparedStatement ps = null;
		try
		{
			// The row stays in the table with Archive set, and the finders above do not exclude
			// archived rows.
			ps = conn.prepareStatement("update ActionStatus set Archive='1'" +
								" where ActionStatusId=?");
			ps.setString(1, id);
			ps.executeUpdate();
		}
		finally { if (ps != null) ps.close();
		}
	}

	public void loadParamMap(Connection conn) throws SQLException
	{
		// A null target id is passed as -1, the same value the id setters treat as no target.
		Integer hostId = (m_hostId!=null) ? m_hostId : new Integer(-1);
		Integer networkId = (m_networkId!=null) ? m_networkId : new Integer(-1);
		Integer sensorId = (m_sensorId!=null) ? m_sensorId : new Integer(-1);
		m_paramMap.loadParamMap(conn, hostId, networkId, sensorId);
	}

	/**************************************************************
	 Set the status for an SensorInstall
	 **************************************************************/
	public static final void updateSenorDeployedStatus( Connection conn, String deployKey, Timestamp endTime )
					   throws SQLException
	{
		PreparedStatement ps = null;
		try
		{
			// "<FIELD>" has no regex metacharacters, so replaceFirst swaps it literally, giving
			// where Endkey=? and Type=? and EndTime is null. Because of the EndTime test, rows
			// already closed keep their end time, while every open sensor install row with this
			// key is updated.
			String updateStmtsql = UPDATE_STMTSQL.replaceFirst("<FIELD>","Endkey");

			ps = conn.prepareStatement(updateStmtsql);

			ps.setTimestamp(1, endTime);
			ps.setInt(2, STATUS_SUCCESS);
			ps.setString(3, deployKey);
			ps.setString(4, TYPE_SENSOR_INSTALL);

			ps.executeUpdate();
		}
		finally { if (ps != null) ps.close();
		}
	}

	/**************************************************************
	 Set the status for an Agent Push
	 **************************************************************/
	public static final void updateAgentDeployedStatus( Connection conn, int targetHostId, Timestamp endTime )
					   throws SQLException
	{
		PreparedStatement ps = null;
		try
		{
			// Every open agent push row for this host is marked successful, not only the latest
			// one.
			String updateStmtsql = UPDATE_STMTSQL.replaceFirst("<FIELD>","TargetHostId");

			ps = conn.prepareStatement(updateStmtsql);

			ps.setTimestamp(1, endTime);
			ps.setInt(2, STATUS_SUCCESS);
			ps.setInt(3, targetHostId);
			ps.setString(4, TYPE_AGENT_PUSH);

			ps.executeUpdate();
		}
		finally { if (ps != null) ps.close();
		}
	}

/*******************************************************
*
*   Instance operations
*
********************************************************/

	// Return the action type, or "--" if there is none
	public String getTypeString()    { String ts = getType(); return ts==null ? "--" : ts; }

	// Return the start time formatted according to the server's default locale
	public String getFormattedStartTime()
	{
		// Uses the MEDIUM date style and the LONG time style.
		return StringUtil.formatDateTime(m_startTime, DateFormat.MEDIUM, DateFormat.LONG,
									 Server.getDefaultLocale());
	}

	// Return the end time formatted according to the server's default locale
	public String getFormattedEndTime()
	{
		return StringUtil.formatDateTime(m_endTime, DateFormat.MEDIUM, DateFormat.LONG,
									 Server.getDefaultLocale());
	}

	public void   setFormattedEndTime() {} // Never set

	// Return the event log timestamp formatted
	public String getFormattedEventTime()
	{
		// Formatted by EventLog, whereas getEventLogTimestamp formats the same value with
		// StringUtil's default format.
		return EventLog.formatTimestamp(m_eventLogTimestamp);
	}

	// Get a localized description of the action, via Resource
	// IDs as follows:
	//   TYPE+"_description" (resID) as format,
	// and where the substitution parameters are taken from the map returned
	// from m_paramMap.
	public  String    getDescription()
	{
		// Passes a null locale through to Resource.
		return getDescription(null);
	}

	/**
	 * Example: a type description of "Ran {ActionDetail} now" with detail text "scan" gives delimi
	 * 4, prefix "Ran ", then "scan". delimi moves past the 14-character tag to 18, which is less
	 * than 22, so " now" is appended, giving "Ran scan now". Only the first tag is replaced. The
	 * parameter map substitution runs afterwards in either case.
	 */
	public  String    getDescription(String localizationLocale)
	{
		// <type>+_description is the format string
		String typeDescription = Resource.getDataString(m_type + "_description", localizationLocale);

		// The action detail is a resource key; its localized text
		// replaces the {ActionDetail} tag of the description.
		if (m_actionDetail != null)
		{
			{
				// The detail is looked up with getString, while the type description above uses
				// getDataString.
				String addTo = Resource.getString(m_actionDetail, localizationLocale);
				String delim = "{ActionDetail}";

				int delimi = typeDescription.indexOf(delim);
				if (delimi != -1)
				{
					// Concat any pre-amble, addTo from above, and any suffix.

					String newTypeDesc = typeDescription.substring(0, delimi);
					newTypeDesc += addTo;
					delimi += delim.length();
					// When the tag ends the string, delimi equals its length and there is no
					// suffix to append.
					if (delimi < typeDescription.length())
					{
					  newTypeDesc += typeDescription.substring(delimi);
					}
					typeDescription = newTypeDesc;
				}
			}
		}

		// Substitute parameter values into the string
		return StringUtil.substitute(typeDescription, m_paramMap.getMap());
	}
	public   void setDescription() {}	// never set

	////////////////////////////////////////////////
	//
	//  Database setup and utility methods
	//
	////////////////////////////////////////////////

	public String  getInsertSql()
	{
		// The 12 placeholders match the 12 values that prepareInsert binds. ActionStatusID has no
		// placeholder.
		return "insert into ActionStatus values (?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	public String  getUpdateSql()
	{
		// Twelve set parameters plus the id in the where clause make 13, which prepareUpdate
		// fills.
		return "update ActionStatus" +
			" set EventLogId=?," +
			" TargetHostId=?," +
			" TargetNetworkId=?," +
			" TargetSensorId=?," +
			" Type=?," +
			" Status=?," +
			" StartTime=?," +
			" EndTime=?," +
			" Endkey=?," +
			" Archive=?," +
			" ActionOutput=?," +
			" ActionDetail=?" +
			" where ActionStatusID=?";
	}

    public void prepareInsert(PreparedStatement ps)                               throws SQLException
    {
		// The binding order must follow the column order of both SQL statements; reordering a line
		// would store values in the wrong columns. ActionDetail is bound without a length limit.
		int col = 0;
		setParam(ps, ++col, m_eventLogId);
		setParam(ps, ++col, m_hostId);
		setParam(ps, ++col, m_networkId);
		setParam(ps, ++col, m_sensorId);
		setParam(ps, ++col, m_type, MAX_LEN_TYPE);
		setParam(ps, ++col, m_status);
		setParam(ps, ++col, m_startTime);
		setParam(ps, ++col, m_endTime);
		setParam(ps, ++col, m_endKey, MAX_LEN_END_KEY);
		setParam(ps, ++col, m_archive);
		setParam(ps, ++col, m_actionOutput);
		setParam(ps, ++col, m_actionDetail);
    }

    public void prepareUpdate(PreparedStatement ps)                               throws SQLException
    {
		prepareInsert(ps);
		// Position 13 is the where ActionStatusID=? parameter, which comes after the 12 set values
		// that prepareInsert binds.
		setParam(ps, NUM_COLUMNS, m_id);
    }

    public void setUniqueID(int uniqueID)                                         throws SQLException
    {
		setId(uniqueID);
    }

    public void setValues(ResultSet rs)                                           throws SQLException
    {
		// The id is read with rs.getInt, so an SQL NULL becomes 0. The other integer columns go
		// through the inherited getInt helper, which returns an Integer.
		m_id = rs.getInt(COL_ID);
		m_eventLogId = getInt(rs, COL_EVENT_LOG_ID);
		m_hostId = getInt(rs, COL_HOST_ID);
		m_networkId = getInt(rs, COL_NETWORK_ID);
		m_sensorId = getInt(rs, COL_SENSOR_ID);
		m_type = rs.getString(COL_TYPE);
		m_status = getInt(rs, COL_STATUS);
		m_startTime = rs.getTimestamp(COL_START_TIME);
		m_endTime = rs.getTimestamp(COL_END_TIME);
		m_endKey = rs.getString(COL_END_KEY);
		m_archive = rs.getBoolean(COL_ARCHIVE);
		m_actionOutput = rs.getBytes(COL_ACTION_OUTPUT);
		m_actionDetail = rs.getString(COL_ACTION_DETAIL);
		// The column count picks the query shape. 13 is a plain select *. 16 adds the event log
		// type, timestamp and id. 19 adds the event log type, timestamp and the target names. Any
		// other count leaves the extra fields at their defaults.
		if ( rs.getMetaData().getColumnCount() == 16 )
		{
			m_eventLogType = rs.getInt(COL_EVENTLOG_TYPE);
			m_eventLogTimestamp = rs.getTimestamp(COL_EVENTLOG_TIMESTAMP);
			// In the 16-column join, position 16 holds an event log id, which overwrites the value
			// read from column 2.
			m_eventLogId = getInt(rs, 16);
		}
		else if ( rs.getMetaData().getColumnCount() == 19 )
		{
			m_eventLogType = rs.getInt(COL_EVENTLOG_TYPE);
			m_eventLogTimestamp = rs.getTimestamp(COL_EVENTLOG_TIMESTAMP);
			m_HFriendlyName = rs.getString(COL_H_FRIENDLY_NAME);
			m_NSubnetMask = rs.getString(COL_N_SUBNET_MASK);
			m_NNetworkAddr = rs.getString(COL_N_NETWORK_ADDRESS);
			m_SSensorName = rs.getString(COL_S_SENSOR_NAME);
		}
    }

/*****************************************************************
*
*   Instance variable access methods
*
******************************************************************/
	public int getId() { return m_id; }
	public void setId(int id) { m_id = id; }

	public String getEndKey() { return m_endKey; }
	public void setEndKey(String key) { m_endKey = key; }
	/**
	 * Writes the same field as setEndKey.
	 */
	public void setAgentGUID(String agentGUID) { m_endKey = agentGUID; }

	public String getType() { return m_type; }
	public void setType(String type) { m_type = type; }

	public Integer getStatus() { return m_status; }
	public void setStatus(int status) { m_status = new Integer(status); }
	public void setStatus(Integer status) { m_status = status; }

	public Timestamp getStartTime() { return m_startTime; }
	public void setStartTime(Timestamp startTime) { m_startTime = startTime; }

	public Timestamp getEndTime() { return m_endTime; }
	public void setEndTime(Timestamp endTime) { m_endTime = endTime; }

	public Integer getHostId() { return m_hostId; }
	public void setHostId(Integer id, Connection conn) throws SQLException
	{
		// With -1 the call returns early, so any earlier id and parameter map entry stay in place.
		if (id.intValue() == -1) return;

		m_hostId = id;
		// Also loads the Host so its values are available for description substitution.
		m_paramMap.setHost(Host.getByID(conn, id.intValue()));
	}

	public void setEventLogId(Integer logId) { m_eventLogId = logId; }
	public void setEventLogId(int logId) { m_eventLogId = new Integer(logId); }
	public Integer getEventLogId() { return m_eventLogId; }

	public Integer getNetworkId() { return m_networkId; }
	public void setNetworkId(Integer id, Connection conn) throws SQLException
	{
		if (id.intValue() == -1) return;

		m_networkId = id;
		// Mirrors setHostId for the network target.
		m_paramMap.setNetwork(Network.getByID(conn, id));
	}

	public void setSensorId(Integer id, Connection conn) throws SQLException {
		if (id.intValue() == -1) return;

		m_sensorId = id;
		// Mirrors setHostId for the sensor target.
		m_paramMap.setSensor(Sensor.getByID(conn, id));
	}
	public Integer getSensorId() { return m_sensorId; }

	public void setArchive(boolean val) {
		m_archive = val;
	}
	public boolean getArchive() { return m_archive; }

	public void setActionOutput(String val) {
		try {
			// Every JVM must support UTF-8, so the catch is not reached in practice.
			m_actionOutput = val.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// do nothing
		}
	}
	public byte[] getActionOutput() {
		return m_actionOutput; }

	public void setActionDetail(String val) {
		m_actionDetail = val;
	}
	public String getActionDetail() { return m_actionDetail; }

	public void setTargetHostName(String val) {
		m_HFriendlyName = val;
	}
	public String getTargetHostName() { return m_HFriendlyName; }

	public void setTargetSubnetMask(String val) {
		m_NSubnetMask = val;
	}
	public String getTargetSubnetMask() { return m_NSubnetMask; }

	public void setTargetNetworkAddr(String val) {
		m_NNetworkAddr = val;
	}
	public String getTargetNetworkAddr() { return m_NNetworkAddr; }

	public String getTargetNetworkName() {
		// The network name is built only when both the address and the mask are known. It is the
		// address followed by whatever getShortNetmask returns for the mask.
		if(m_NNetworkAddr != null && m_NSubnetMask != null )
			return m_NNetworkAddr + StringUtil.getShortNetmask(m_NSubnetMask);
		else
			return null;
	}

	public void setTargetSensorName(String val) {
		m_SSensorName = val;
	}
	public String getTargetSensorName() { return m_SSensorName; }

	public void setEventLogType(Integer type) {
		m_eventLogType = type.intValue();
	}
	public void setEventLogType(int type) {
		m_eventLogType = type;
	}
	public int getEventLogType() { return m_eventLogType; }

	public void setEventLogTimestamp(Timestamp timestamp) {
		m_eventLogTimestamp = timestamp;
	}

	/**
	 * Returns formatted text rather than the Timestamp that the setter takes.
	 */
	public String getEventLogTimestamp()
	{
		return StringUtil.formatDateTime(m_eventLogTimestamp);
	}

	/**
	 * Returns the object's own parameterizer, so changes made through it affect getDescription.
	 */
	public HNSParameterizer getParameterizer() { return m_paramMap;};

	/*****************************************************
	* Convert Vector to an array of ActionStatus[] objects,
	* loading the parameter map of each object.
	* Returns null if the vector is empty.
	* 
	* @param vector Source array of ActionStatus objects
	******************************************************/
	private static ActionStatus[] vectorToArray(Vector vector, Connection conn) throws SQLException {

		int n = vector.size();

		if (n == 0)
		{
			return null;
		}
		else
		{
			// Load the parameter map with entity data (host, network, sensor).
			Iterator it = vector.iterator();
			while (it.hasNext())
			{
				ActionStatus actionStatus = (ActionStatus)it.next();
				// The parameter map is filled before the array is returned, so every element can
				// build its description.
				actionStatus.loadParamMap(conn);
			}
			return (ActionStatus[])vector.toArray(new ActionStatus[0]);
		}
	}

}
