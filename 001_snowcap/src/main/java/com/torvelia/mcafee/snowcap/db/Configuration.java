package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Database object that holds the information needed for our configuration.
 */
public class Configuration extends DatabaseObject {

    // Column numbers for all columns in the table.
    public final static int COL_SCHEMA_VER  = 1;
    public final static int COL_EMAIL_SERVER    = 2;
    public final static int COL_EMAIL_ADDR  = 3;
    public final static int COL_EMAIL_NAME  = 4;
    public final static int COL_PAGE_COUNT  = 5;
    public final static int COL_SORTING_COL_1 = 6;
    public final static int COL_SENSOR_WINDOW = 7;
    public final static int COL_EPO_IMPORT_PERIOD = 8;
    public final static int COL_MACHINE_WINDOW = 9;
    public final static int COL_AGENT_INSTALLDIR = 10;
    public final static int COL_PERFORM_WAKEUP = 11;
    public final static int COL_PUSH_RANDOMIZATION = 12;
    public final static int COL_EPO_LOOKUP_METHOD = 13;
    public final static int COL_AUTO_REFRESH_PERIOD = 14;
    public final static int COL_AUTO_REFRESH_ACTIVATED = 15;
    public final static int COL_DEAD_AGENT_PERIOD = 16;
    public final static int COL_SENSOR_DEPLOY_AUTO = 17;
    public final static int COL_NUM_SENSORS_PER_SUBNET = 18;
    public final static int COL_SENSOR_DEPLOY_PREF = 19;
    public final static int COL_SENSOR_DEPLOY_HOST_OP = 20;
    public final static int COL_SENSOR_DEPLOY_HOST_VALUE = 21;
    public final static int COL_LIMIT_SENSORS_ENABLED = 22;
    public final static int COL_MAX_ACTIVE_SENSORS = 23;
    public final static int COL_MAX_ACTIVE_SENSOR_TIME = 24;
    public final static int COL_GRACE_PERIOD_ENABLED = 25;
    public final static int COL_GRACE_PERIOD = 26;
    public final static int COL_ADDNL_AGENT_PORTS = 27;
    public final static int COL_MACHINE_LIST_COLS = 28;
    public final static int COL_SUBNET_LIST_COLS = 29;
    public final static int COL_EVENTS_LIST_COLS = 30;
    public final static int COL_ACTIONSTATUS_LIST_COLS = 31;
    public final static int COL_ML_COLS_DEFAULT = 32;
    public final static int COL_SL_COLS_DEFAULT = 33;
    public final static int COL_EL_COLS_DEFAULT = 34;
    public final static int COL_AS_COLS_DEFAULT = 35;
    public final static int COL_ALLOW_SITE_ADMINS = 36;
    /**
     * Equals the highest column number. Adding a column means raising this and appending a
     * constant, a field, a setValues read and an update parameter.
     */
    public final static int NUM_COLUMNS	    = 36;

    // Sorting enumerations
    public final static int SORTING_OFF		    = 0;

    // Maximum length of fields
    public final static int MAX_LEN_EMAIL_ADDR      = 255;
    public final static int MAX_LEN_EMAIL_NAME      = 255;
    public final static int MAX_LEN_EMAIL_SERVER    = 255;

    // Private instance variables
    private int m_schemaVersion = 0;
    private String m_emailAddress = "";
    private String m_emailName = "";
    private String m_emailServer = "";
    private int m_sortColumn1    = 0;
    private int m_pageCount = 0;
    private long m_sensorWindow = 0;
    private long m_epoImportPeriod = 0;
    private long m_machineWindow = 0;
    private String m_sensorInstallDir = null;
    private int m_performWakeup = 0;
    private int m_pushRandomization = 0;
    /**
     * The lookup method defaults to 1 and auto-refresh to on (1), unlike the other int flags,
     * which start at 0.
     */
    private int m_epoDbLookupMethod = 1;
    private long m_autoRefreshPeriod = 30;
    private int m_autoRefreshActivated = 1;
    private long m_deadAgentPeriod = 0;
    private String m_sensorDeployAuto = "auto";
    private int m_numSensorsPerSubnet = 3;
    private String m_sensorDeployPref = "";
    private String m_sensorDeployHostOp = "";
    private String m_sensorDeployHostValue = "";
    private boolean m_limitSensorsEnabled = false;
    private int m_maxActiveSensors = 2;
    private long m_maxActiveSensorTime = 12;
    private boolean m_gracePeriodEnabled = false;
    private long m_gracePeriod = 60;
    private String m_machineListCols = "";
    private String m_subnetListCols = "";
    private String m_eventsListCols = "";
    private String m_actionStatusListCols = "";
    private String m_mLColsDefault = "";
    private String m_sLColsDefault = "";
    private String m_elColsDefault = "";
    private String m_asColsDefault = "";
    private String m_addnlAgentPorts = "";
    private boolean m_allowSiteAdmins = false;


    /**
     * Returns null - we don't allow insertion.
     */
    public String getInsertSql() {
	// Returning null marks insertion as unsupported; prepareInsert fails for the same reason.
	return null;
    }

    /**
     * Returns SQL to update a configuration row.
     */
    public String getUpdateSql() {
	// The schema version column is not in this list, so an update never changes it; it is only
	// read, in setValues. There is no WHERE clause, so the statement sets every row in the table;
	// the table is read as a single row by get().
	return "update Configuration set " +
		"EmailServer=?, " +
		"EmailFromAddr=?, " +
		"EmailFromName=?, " +
		"PageCount=?, " +
		"SortColumn1=?, " +
		"SensorWindow=?, " +
		"EpoImportPeriod=?, " +
		"MachineWindow=?, " +
		"SensorInstallDir=?, " +
		"AgentWakeup=?, " +
		"PushRandomization=?, " +
		"EpoDbLookupMethod=?, " +
		"AutoRefreshPeriod=?, " +
		"AutoRefreshEnabled=?, " +
		"DeadAgentPeriod=?, " +
		"SensorDeployAuto=?, " +
		"NumSensorsPerSubnet=?, " +
		"SensorDeployPref=?, " +
                "SensorDeployHostOp=?, " +
                "SensorDeployHostValue=?, " +
                "LimitSensorsEnabled=?, " +
                "MaxActiveSensors=?, " +
		"MaxActiveSensorTime=?, " +
		"GracePeriodEnabled=?, " +
		"GracePeriod=?, " +
		"AdditionalAgentPorts=?, " +
		"MachineListCols=?, " +
		"SubnetListCols=?, " +
		"EventsListCols=?, " +
		"ActionStatusListCols=?, " +
		"MLColsDefault=?, " +
		"SLColsDefault=?, " +
		"ELColsDefault=?, " +
		"ASColsDefault=?, " +
                "AllowSiteAdmins=? ";
    }

    /**
     * Since we don't support insertion, indicate error.
     */
    public void prepareInsert(PreparedStatement statement) throws SQLException {
	// Throws on every call, so inserting a Configuration always fails with the localized
	// add-failed message.
	throw new SQLException(Resource.getString("configuration_add_failed"));
    }

    /**
     * Prepares for update of a configuration.
     */
    public void prepareUpdate(PreparedStatement statement) throws SQLException {
	// Parameter indexes are 1-based, as JDBC requires, and advance once per value.
	int param = 1;

	// Binding is by position. Each setParam here must stay in the same order as the placeholders
	// in getUpdateSql: 35 values, from EmailServer at 1 to AllowSiteAdmins at 35. Adding or moving
	// a column means changing both methods together.
	setParam(statement, param++, m_emailServer, MAX_LEN_EMAIL_SERVER);
	setParam(statement, param++, m_emailAddress, MAX_LEN_EMAIL_ADDR);
	setParam(statement, param++, m_emailName, MAX_LEN_EMAIL_NAME);
	setParam(statement, param++, m_pageCount);
	setParam(statement, param++, m_sortColumn1);
	setParam(statement, param++, m_sensorWindow);
	setParam(statement, param++, m_epoImportPeriod);
	setParam(statement, param++, m_machineWindow);
	// The sensor install directory starts as null rather than "" and is bound as it stands, so a
	// row saved from a fresh object receives whatever setParam does with null.
	setParam(statement, param++, m_sensorInstallDir);
	setParam(statement, param++, m_performWakeup);
	setParam(statement, param++, m_pushRandomization);
	setParam(statement, param++, m_epoDbLookupMethod);
	setParam(statement, param++, m_autoRefreshPeriod);
	setParam(statement, param++, m_autoRefreshActivated);
	setParam(statement, param++, m_deadAgentPeriod);
	setParam(statement, param++, m_sensorDeployAuto);
	setParam(statement, param++, m_numSensorsPerSubnet);
	setParam(statement, param++, m_sensorDeployPref);
	setParam(statement, param++, m_sensorDeployHostOp);
	setParam(statement, param++, m_sensorDeployHostValue);
	setParam(statement, param++, m_limitSensorsEnabled);
	setParam(statement, param++, m_maxActiveSensors);
	setParam(statement, param++, m_maxActiveSensorTime);
	setParam(statement, param++, m_gracePeriodEnabled);
	setParam(statement, param++, m_gracePeriod);
	setParam(statement, param++, m_addnlAgentPorts);
	setParam(statement, param++, m_machineListCols);
	setParam(statement, param++, m_subnetListCols);
	setParam(statement, param++, m_eventsListCols);
	setParam(statement, param++, m_actionStatusListCols);
	setParam(statement, param++, m_mLColsDefault);
	setParam(statement, param++, m_sLColsDefault);
	setParam(statement, param++, m_elColsDefault);
	setParam(statement, param++, m_asColsDefault);
	setParam(statement, param++, m_allowSiteAdmins);
    }

    /**
     * Returns the single configuration row.
     */
    public static final Configuration get(Connection conn) throws SQLException {
	Vector	v;

	// "top 1" returns at most one row, so the size check below only fails when the table is empty.
	// A second row would never be seen here.
	v = getByQuery(conn, "select top 1 * from Configuration", Configuration.class);
	// Callers always get exactly one row or an exception, never null.
	if (v.size() != 1) {
	    throw new SQLException("Query to retrieve configuration did not return 1 row.");
	}

	return (Configuration)v.get(0);
    }

    /**
     * Returns SQL that's used to query for a unique row.
     */
    public String getUniqueQuerySql() {
	return "select top 1 * from Configuration";
    }

    /**
     * Prepares the statement to get a unique object.
     */
    public void prepareUniqueQuery(PreparedStatement statement) throws SQLException {
    }

    /**
     * Sets the unique ID of the object.
     */
    public void setUniqueID(int id) throws SQLException {
    }

    /**
     * Sets field values based on the data in a result set.
     */
    public void setValues(ResultSet rs) throws SQLException {
	// Values are read by position from "select *", so this order must match the physical column
	// order of the Configuration table. That is the order the COL_ constants record: schema
	// version at 1, email server at 2, through allow site admins at 36.
	int	col = 1;

	// Column 1 is the schema version. That is why the update parameters start at EmailServer and
	// are offset by one from the COL_ numbers: for example COL_EMAIL_SERVER is 2 but its update
	// parameter is 1.
	setSchemaVersion(rs.getInt(col++));
	setEmailServer(rs.getString(col++));
	setEmailAddress(rs.getString(col++));
	setEmailName(rs.getString(col++));
	setPageCount(rs.getInt(col++));
	setSortColumn1(rs.getInt(col++));
	setSensorWindow(rs.getLong(col++));
	setEpoImportPeriod(rs.getLong(col++));
	setMachineWindow(rs.getLong(col++));
	setSensorInstallDir(rs.getString(col++));
	setPerformWakeup(rs.getInt(col++));
	setPushRandomization(rs.getInt(col++));
	setEpoDbLookupMethod(rs.getInt(col++));
	setAutoRefreshPeriod(rs.getLong(col++));
	setAutoRefreshActivated(rs.getInt(col++));
	setDeadAgentPeriod(rs.getLong(col++));
	setSensorDeployAuto(rs.getString(col++));
	setNumSensorsPerSubnet(rs.getInt(col++));
	setSensorDeployPref(rs.getString(col++));
	setSensorDeployHostOp(rs.getString(col++));
	setSensorDeployHostValue(rs.getString(col++));
	// The limit flag, grace flag and allow-site-admins flag are read as booleans. The wakeup and
	// auto-refresh flags are read as ints, so those two keep whatever numeric value the database
	// holds.
	setLimitSensorsEnabled(rs.getBoolean(col++));
	setMaxActiveSensors(rs.getInt(col++));
	setMaxActiveSensorTime(rs.getLong(col++));
	setGracePeriodEnabled(rs.getBoolean(col++));
	setGracePeriod(rs.getLong(col++));
	setAddnlAgentPorts(rs.getString(col++));
	setMachineListCols(rs.getString(col++));
	setSubnetListCols(rs.getString(col++));
	setEventsListCols(rs.getString(col++));
	setActionStatusListCols(rs.getString(col++));
	setMLColsDefault(rs.getString(col++));
	setSLColsDefault(rs.getString(col++));
	setELColsDefault(rs.getString(col++));
	setASColsDefault(rs.getString(col++));
	setAllowSiteAdmins(rs.getBoolean(col++));
    }

    // Basic accessor methods.

    /**
     * Gets the schema version.
     */
    public int getSchemaVersion() {
	return m_schemaVersion;
    }

    /**
     * Sets the schema version.
     */
    public void setSchemaVersion(int version) {
	m_schemaVersion = version;
    }

    /**
     * Gets the email address to send all the email from.
     */
    public String getEmailAddress() {
	return m_emailAddress;
    }

    /**
     * Sets the email address to send all the email from.
     */
    public void setEmailAddress(String addr) {
	m_emailAddress = addr;
    }

    /**
     * Gets the email server to use for all mail.
     */
    public String getEmailServer() {
	return m_emailServer;
    }

    /**
     * Sets the email server to use for all mail.
     */
    public void setEmailServer(String server) {
	m_emailServer = server;
    }

    /**
     * Gets the first sorting column.
     */
    public int getSortColumn1() {
	return m_sortColumn1;
    }

    /**
     * Sets the first sorting column.
     */
    public void setSortColumn1(int col) {
	m_sortColumn1 = col;
    }

    /**
     * Gets the number of items to display per page.
     */
    public int getPageCount() {
	return m_pageCount;
    }

    /**
     * Sets the number of items to display per page.
     */
    public void setPageCount(int count) {
	m_pageCount = count;
    }

    /**
     * Gets the sensor window.
     */
    public long getSensorWindow() {
	return m_sensorWindow;
    }

    /**
     * Sets the sensor window.
     */
    public void setSensorWindow(long window) {
	m_sensorWindow = window;
    }

    /**
     * Gets the name to display for all the email we send out.
     */
    public String getEmailName() {
	return m_emailName;
    }

    /**
     * Sets the name to display for all the email we send out.
     */
    public void setEmailName(String name) {
	m_emailName = name;
    }

    /**
     * Gets the ePO data import period.
     */
    public long getEpoImportPeriod() {
	return m_epoImportPeriod;
    }

    /**
     * Sets the ePO data import period.
     */
    public void setEpoImportPeriod(long period) {
	m_epoImportPeriod = period;
    }

    /**
     * Sets the machine window.
     */
    public void setMachineWindow(long window) {
	m_machineWindow = window;
    }

    /**
     * Gets the machine window.
     */
    public long getMachineWindow() {
	return(m_machineWindow);
    }

    /**
     * Sets the sensor install directory.
     */
    public void setSensorInstallDir(String dir) {
	m_sensorInstallDir = dir;
    }

    /**
     * Gets the sensor install directory.
     */
    public String getSensorInstallDir() {
	return m_sensorInstallDir;
    }

    /**
     * Sets whether or not we'll perform wake-up for the agent or not.
     */
    public void setPerformWakeup(int value) {
	m_performWakeup = value;
    }

    /**
     * Gets whether or not we perform wake-up for the agent.
     */
    public int getPerformWakeup() {
	return(m_performWakeup);
    }

    /**
     * Sets the push randomization time.
     */
    public void setPushRandomization(int value) {
	m_pushRandomization = value;
    }

    /**
     * Gets the push randomization time.
     */
    public int getPushRandomization() {
        return m_pushRandomization;
    }

    /**
     * Gets the ePO database lookup method.
     */
    public int getEpoDbLookupMethod() {
        return m_epoDbLookupMethod;
    }

    /**
     * Sets the ePO database lookup method.
     */
    public void setEpoDbLookupMethod(int method) {
        m_epoDbLookupMethod = method;
    }

    /**
     * Gets the auto-refresh period.
     */
    public long getAutoRefreshPeriod() {
        return m_autoRefreshPeriod;
    }

    /**
     * Sets the auto-refresh period.
     */
    public void setAutoRefreshPeriod(long period) {
        m_autoRefreshPeriod = period;
    }

    /**
     * Gets whether or not we'll be refreshing automatically.
     */
    public int getAutoRefreshActivated() {
	return m_autoRefreshActivated;
    }

    /**
     * Sets whether or not we'll be refreshing automatically.
     */
    public void setAutoRefreshActivated(int value) {
	m_autoRefreshActivated = value;
    }

    /**
     * Gets the dead agent period.
     */
    public long getDeadAgentPeriod() {
	return m_deadAgentPeriod;
    }

    /**
     * Sets the dead agent period.
     */
    public void setDeadAgentPeriod(long value) {
	m_deadAgentPeriod = value;
    }

    /**
     * Gets the automatic sensor deployment setting.
     */
    public String getSensorDeployAuto() {
        return m_sensorDeployAuto;
    }

    /**
     * Sets the automatic sensor deployment setting.
     */
    public void setSensorDeployAuto(String value) {
        m_sensorDeployAuto = value;
    }

    /**
     * Gets the number of sensors per subnet.
     */
    public int getNumSensorsPerSubnet() {
        return m_numSensorsPerSubnet;
    }

    /**
     * Sets the number of sensors per subnet.
     */
    public void setNumSensorsPerSubnet(int value) {
        m_numSensorsPerSubnet = value;
    }

    /**
     * Gets the user's preferences for sensor deployment.
     */
    public String getSensorDeployPref() {
        return m_sensorDeployPref;
    }

    /**
     * Sets the user's preferences for sensor deployment.
     */
    public void setSensorDeployPref(String value) {
        m_sensorDeployPref = value;
    }

    /**
     * Gets the user's boolean op for the host preferences.
     */
    public String getSensorDeployHostOp() {
	return m_sensorDeployHostOp;
    }

    /**
     * Sets the user's boolean op for the host preferences.
     */
    public void setSensorDeployHostOp(String value) {
	m_sensorDeployHostOp = value;
    }

    /**
     * Gets the user's host preferences.
     */
    public String getSensorDeployHostValue() {
	return m_sensorDeployHostValue;
    }

    /**
     * Sets the user's host preferences.
     */
    public void setSensorDeployHostValue(String value) {
	m_sensorDeployHostValue = value;
    }

    /**
     * Checks if we're limiting the number of active sensors.
     */
    public boolean isLimitSensorsEnabled() {
	return m_limitSensorsEnabled;
    }

    /**
     * Sets the state of the limit sensors boolean.
     */
    public void setLimitSensorsEnabled(boolean value) {
        m_limitSensorsEnabled = value;
    }

    /**
     * Gets the maximum number of active sensors.
     */
    public int getMaxActiveSensors() {
        return m_maxActiveSensors;
    }

    /**
     * Sets the maximum number of active sensors.
     */
    public void setMaxActiveSensors(int value) {
        m_maxActiveSensors = value;
    }

    /**
     * Gets the maximum active sensor time.
     */
    public long getMaxActiveSensorTime() {
        return m_maxActiveSensorTime;
    }

    /**
     * Sets the maximum active sensor time.
     */
    public void setMaxActiveSensorTime(long value) {
        m_maxActiveSensorTime = value;
    }

    /**
     * Checks if the grace period is enabled.
     */
    public boolean isGracePeriodEnabled() {
        return m_gracePeriodEnabled;
    }

    /**
     * Sets the grace period boolean.
     */
    public void setGracePeriodEnabled(boolean value) {
        m_gracePeriodEnabled = value;
    }

    /**
     * Gets the grace period time.
     */
    public long getGracePeriod() {
        return m_gracePeriod;
    }

    /**
     * Sets the grace period time.
     */
    public void setGracePeriod(long value) {
        m_gracePeriod = value;
    }

    // Accessor methods for list settings.

    /**
     * Gets the machine list settings.
     */
    public String getMachineListCols() {
	return(m_machineListCols);
    }

    /**
     * Sets the machine list settings.
     */
    public void setMachineListCols(String machineListCols) {
	m_machineListCols = machineListCols;
    }

    /**
     * Gets the subnet list settings.
     */
    public String getSubnetListCols() {
	return(m_subnetListCols);
    }

    /**
     * Sets the subnet list settings.
     */
    public void setSubnetListCols(String subnetListCols) {
	m_subnetListCols = subnetListCols;
    }

    /**
     * Gets the events list settings.
     */
    public String getEventsListCols() {
	return(m_eventsListCols);
    }

    /**
     * Sets the events list settings.
     */
    public void setEventsListCols(String eventsListCols) {
	m_eventsListCols = eventsListCols;
    }

    /**
     * Gets the action status list settings.
     */
    public String getActionStatusListCols() {
	return(m_actionStatusListCols);
    }

    /**
     * Sets the action status list settings.
     */
    public void setActionStatusListCols(String actionStatusListCols) {
	m_actionStatusListCols = actionStatusListCols;
    }

    /**
     * Gets the machine list default column settings.
     */
    public String getMLColsDefault() {
	return(m_mLColsDefault);
    }

    /**
     * Sets the machine list default column settings.
     */
    public void setMLColsDefault(String mLColsDefault) {
	m_mLColsDefault = mLColsDefault;
    }

    /**
     * Gets the subnet list default column settings.
     */
    public String getSLColsDefault() {
	return(m_sLColsDefault);
    }

    /**
     * Sets the subnet list default column settings.
     */
    public void setSLColsDefault(String sLColsDefault) {
	m_sLColsDefault = sLColsDefault;
    }

    /**
     * Gets the event list default column settings.
     */
    public String getELColsDefault() {
	return(m_elColsDefault);
    }

    /**
     * Sets the event list default column settings.
     */
    public void setELColsDefault(String eLColsDefault) {
	m_elColsDefault = eLColsDefault;
    }

    /**
     * Gets the action status list default column settings.
     */
    public String getASColsDefault() {
	return(m_asColsDefault);
    }

    /**
     * Sets the action status list default column settings.
     */
    public void setASColsDefault(String aSColsDefault) {
	m_asColsDefault = aSColsDefault;
    }

    /**
     * Gets the allow site admins setting.
     */
    public boolean getAllowSiteAdmins() {
        return(m_allowSiteAdmins);
    }

    /**
     * Sets the allow site admins setting.
     */
    public void setAllowSiteAdmins(boolean allowSiteAdmins) {
        m_allowSiteAdmins = allowSiteAdmins;
    }

    /**
     * Gets the additional agent ports.
     */
    public String getAddnlAgentPorts() {
        return(m_addnlAgentPorts);
    }

    /**
     * Sets the additional agent ports.
     */
    public void setAddnlAgentPorts(String addnlAgentPorts) {
        // Stored as given. Any parsing of the port list is left to callers.
        m_addnlAgentPorts = addnlAgentPorts;
    }
}
