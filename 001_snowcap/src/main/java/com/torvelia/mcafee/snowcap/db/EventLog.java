package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Iterator;
import java.util.Vector;

/**
 Database object representing an event log entry.  An entry may refer to
 some or all of the following, based on the nature of the event:
 <ul>
 <li>a source host
 <li>a source network
 <li>a source sensor
 </ul>
 and keeps a count of the actions attached to it.
 */
public class EventLog extends DatabaseObject
{
    // arrange all constants in a group together to group in "virtual enums"
    //
    public static final int COL_ID = 1;
    public static final int COL_CREATE_TIME = 2;
    public static final int COL_TYPE = 3;
    public static final int COL_SRCHOST_ID = 4;
    public static final int COL_SRCNET_ID = 5;
    public static final int COL_SRCSEN_ID = 6;
    public static final int COL_ARCHIVE = 7;
    public static final int COL_ACTION_COUNT = 8;
    public static final int NUM_COLUMNS = 8;

    /*
    These constants are used for joins.
    They do not correspond to EventLog database columns.
    */
    public static final int COL_H_FRIENDLY_NAME = 9;
    public static final int COL_N_NETWORK_ADDRESS = 10;
    public static final int COL_N_SUBNET_MASK = 11;
    public static final int COL_S_SENSOR_NAME = 12;

    //These are not actual columns since they are calculated.
    public static final int PROP_FORMATTED_CREATE_TIME = 13;
    public static final int PROP_TYPE_STRING = 14;
    public static final int PROP_NETWORK_AND_MASK = 15;

    /**
     * Index 0 is an empty placeholder so that the 1-based JDBC column numbers COL_ID through
     * COL_S_SENSOR_NAME index this array directly; the PROP_ entries continue past the join
     * columns, so the order must match the constants above.
     */
    public static final String[] PROPERTY_NAMES = {
            "",
            "EventLogId",
            "CreateTime",
            "Type",
            "SourceHostId",
            "SourceNetworkId",
            "SourceSensorId",
            "Archive",
            "ActionCount",

            "SourceHostName",
            "SourceSubnetAddress",
            "SourceSubnetMask",
            "SourceSensorName",

            "FormattedCreateTime",
            "TypeString",
            "NetworkAndMask"
			};
    
    // id of an EventLog that has not been stored
    // in the database yet.
    //
    public static final int INVALID_ID = -1;
    private int m_id = INVALID_ID;

    private Timestamp m_createTime = new Timestamp(System.currentTimeMillis());
    
    private int m_type = EventTypes.UNKNOWN;
    
    private Integer m_hid = null;
    private Integer m_nid = null;
    private Integer m_sid = null;
    
    private boolean m_archive = false;
    
    // source names, read from the joined columns when the
    // query made the join, or set by the caller.
    //
    private String m_srcHostName = null;
    private String m_srcNetAddr = null;
    private String m_srcNetMask = null;
    private String m_srcSensorName = null;

    private int m_actionCount = 0;
    private HNSParameterizer m_paramMap = new HNSParameterizer();

    public String getPropertyName(int index)
    {
        return PROPERTY_NAMES[index];
    }

    public int getNumProperties()
    {
        return PROPERTY_NAMES.length;
    }
    
    // clear the source host of all EventLog objects that refer
    // to the given host id.
    //
    public static final void removeHostReference(Connection c, int id)
    	throws SQLException
    {
    	// The id is concatenated straight into the SQL, which is safe only because it is an int;
    	// every row pointing at the host keeps its entry but loses the host link.
    	DatabaseUtil.executeUpdate(c, "update EventLog set " + 
    		PROPERTY_NAMES[COL_SRCHOST_ID] + "=null where " +
    		PROPERTY_NAMES[COL_SRCHOST_ID] + "=" + id);
    }

    /**
     Retrieves a EventLog by ID
     */
    public static EventLog getById(Connection c, int id)
        throws SQLException
    {
        // The id is compared as a quoted string literal, and an empty result yields null rather
        // than an exception.
        EventLog[] logs = EventLog.getByQuery(c, 
        	"select * from EventLog where " + PROPERTY_NAMES[COL_ID] + " = '" + id + "'");

        if (logs.length == 0)
        {
            return null;
        }
        else if (logs.length > 1)
        {
            throw new SQLException
            (
                "EventLog.getByID() returned more than one EventLog! " +
                "More than one object in the database has the same ID.  " +
                "Please contact McAfee Customer Support for assistance " +
                "resolving this situation."
            );
        }
        else
        {
            return logs[0];            
        }        
    }

    // deleting only marks the entry as archived.
    //
    public static final void deleteByID(Connection c, int id)
    	throws SQLException
    {
    	deleteByID(c, Integer.toString(id));
    }

    public static final void deleteByID(Connection c, String id)
    	throws SQLException
    {
    	// Nothing is removed: the row only gets Archive set to 1, so archived entries still count
    	// for getById unless a query filters on Archive.
    	PreparedStatement ps = c.prepareStatement("update EventLog set " + 
    		PROPERTY_NAMES[COL_ARCHIVE] + "='1' where " +
    		PROPERTY_NAMES[COL_ID] + "=?");
    	try
    	{
    		ps.setString(1, id);
    		ps.executeUpdate();
    	}
    	finally
    	{
    		ps.close();
    	}
    }    

    public static final EventLog[] getByQuery(Connection c, String query)
        throws SQLException
    {
        // Row 1 with maxRows of -1 is passed as the whole result set, with no paging.
        return getByQuery(c, query, 1, -1);
    }

    public static final EventLog[] getByQuery(Connection c, String query, int startRow, int maxRows)
        throws SQLException
    {
        // Each loaded entry runs calculateProperties, which may issue an update and several
        // lookups per row, so large queries cost one or more extra round trips per entry.
        Vector v = DatabaseObject.getByQuery(c, query, EventLog.class, startRow, maxRows);

        // Need to calculate the properties on the EventLogs.
        for(Iterator i = v.iterator(); i.hasNext(); )
        {
            EventLog log = (EventLog)i.next();
            log.calculateProperties(c);
        }
        
        // copy to a new array, so compiler knows that this
        // method returns an EventLog[].
        return (EventLog[])v.toArray(new EventLog[0]);
    }

    public EventLog()
    {
    }
    
    public EventLog(int type)
    {
        m_type = type;
        
        // set the create time instance to now.
        //
        setCreateTime(new Timestamp(System.currentTimeMillis()));
    }

    public EventLog(int type, int hid, int nid, int sid)
    {
        m_type = type;

        m_hid = new Integer(hid);
        m_nid = new Integer(nid);
        m_sid = new Integer(sid);
        
        // set the create time instance to now.
        //
        setCreateTime(new Timestamp(System.currentTimeMillis()));
    }
    
    public EventLog(int type, Integer hid, Integer nid, Integer sid)
    {
        m_type = type;

        m_hid = hid;
        m_nid = nid;
        m_sid = sid;
        
        // set the create time instance to now.
        //
        setCreateTime(new Timestamp(System.currentTimeMillis()));
    }
    
    public String getInsertSql()
    {
        // Seven parameters with no EventLogId, so the table's id column must be generated by the
        // database and assigned back through setUniqueID.
        return "insert into EventLog VALUES(?,?,?,?,?,?,?)";
    }

    public void prepareInsert(PreparedStatement ps) throws SQLException
    {
        setParam(ps, 1, m_createTime);

        setParam(ps, 2, m_type);
        
        setParam(ps, 3, m_hid);
        setParam(ps, 4, m_nid);
        setParam(ps, 5, m_sid);
        
        // Parameters 1 to 7 follow the SET order in getUpdateSql, which is why prepareUpdate can
        // reuse this method and only add the id as parameter 8.
        setParam(ps, 6, m_archive);

        setParam(ps, 7, m_actionCount);
    }

    public String getUpdateSql()
    {
        return "update EventLog set " +
            "CreateTime=?, Type=?, SourceHostId=?, " +
            "SourceNetworkId=?, SourceSensorId=?, " +
            "Archive=?, ActionCount=? " +
            "where EventLogId=?";
    }

    public void prepareUpdate(PreparedStatement ps) throws SQLException
    {
        prepareInsert(ps);
        
        // Must stay the last placeholder, matching "where EventLogId=?".
        setParam(ps, 8, m_id);
    }

    public void setUniqueID(int id) throws SQLException
    {
        setId(id);
    }

    public void setValues(ResultSet rs) throws SQLException
    {
        m_id = rs.getInt(COL_ID);
        
        m_createTime = rs.getTimestamp(COL_CREATE_TIME);
        
        m_type = rs.getInt(COL_TYPE);
        
        // getInt returns an Integer so that a null foreign key stays null instead of becoming 0.
        m_hid = getInt(rs, COL_SRCHOST_ID);
        m_nid = getInt(rs, COL_SRCNET_ID);
        m_sid = getInt(rs, COL_SRCSEN_ID);

        m_archive = rs.getBoolean(COL_ARCHIVE);

        // initialize the action count for this table row.
        //
        m_actionCount = rs.getInt(COL_ACTION_COUNT);
        
        // by default, we don't lookup all the joined values,
        // but only if the join was made at all will these non-base
        // column be sampled.
        //
        if (rs.getMetaData().getColumnCount() > NUM_COLUMNS)
        {
            m_srcHostName = rs.getString (COL_H_FRIENDLY_NAME);
            m_srcNetAddr = rs.getString  (COL_N_NETWORK_ADDRESS);
            m_srcNetMask = rs.getString  (COL_N_SUBNET_MASK);
            m_srcSensorName = rs.getString  (COL_S_SENSOR_NAME);
        }
    }

    public void add(Connection c) throws SQLException
    {
    	add(c, true);
    }

    public void add(Connection c, boolean doTrigger) throws SQLException
    {
        // Skipped for a new entry because m_id is still INVALID_ID, so an insert stores whatever
        // m_actionCount holds, normally 0.
        countActions(c);

        // ...and finally perform the insert itself.
        //
        super.add(c, doTrigger);
    }

    public void calculateProperties(Connection c) throws SQLException
    {
        //Set action count before load ParamMap, since it requires
        //an update.
        countActions(c);        
        loadParamMap(c);
    }
    
    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public Timestamp getCreateTime()
    {
        return m_createTime;
    }

    public void setCreateTime(Timestamp t)
    {
        m_createTime = t;
    }
    
    public int getType()
    {
        return m_type;
    }
    
    public void setType(int type)
    {
        m_type = type;
    }
    
    public Integer getHostId()
    {
        return m_hid;
    }

    public void setHostId(Integer hId)
    {
        // The check has no effect: the field is assigned in both cases, so INVALID_ID is stored as
        // is and a null argument clears the host link.
        if (hId != null && hId.intValue() != INVALID_ID)
        {
            m_hid = hId;
        }
        
        // always set here!
        //
        m_hid = hId;
    }

    public void setHostId(int hId)
    {
        // INVALID_ID becomes null, which prepareInsert writes as a SQL NULL foreign key.
        if (hId != INVALID_ID)
        {
            m_hid = new Integer(hId);
        }
        else
        {
            m_hid = null;
        }
    }

    public Integer getNetworkId()
    {
        return m_nid;
    }

    public void setNetworkId(Integer nId)
    {
        // Same as setHostId(Integer): -1 is kept, unlike in the int overload.
        if (nId.intValue() != INVALID_ID)
        {
            m_nid = nId;
        }
        
        // always set here!
        //
        m_nid = nId;
    }

    public void setNetworkId(int nId)
    {
        if (nId != INVALID_ID)
        {
            m_nid = new Integer(nId);
        }
        else
        {
            m_nid = null;
        }
    }

    public Integer getSensorId()
    {
        return m_sid;
    }

    public void setSensorId(Integer sId)
    {
        // Same as setHostId(Integer): -1 is kept, unlike in the int overload.
        if (sId.intValue() != INVALID_ID)
        {
            m_sid = sId;
        }

        // always set here!
        //
        m_sid = sId;
    }

    public void setSensorId(int sId)
    {
        if (sId != INVALID_ID)
        {
            m_sid = new Integer(sId);
        }
        else
        {
            m_sid = null;
        }
    }
    
    public boolean getArchive()
    {
        return m_archive;
    }
    
    public void setArchive(boolean archive)
    {
        m_archive = archive;
    }
    
    public void setSourceHostName(String name)
    {
        m_srcHostName = name;
    }
    
    public String getSourceHostName()
    {
        // A joined or explicitly set name wins over the loaded Host, so a stale join value hides a
        // later rename.
        if (m_srcHostName != null) {
        	return m_srcHostName;
        }

        Host host = m_paramMap.getHost();
        if (host != null) {
            return host.getFriendlyName();
        }

    	return null;
    }

    public void setSourceSubnetAddress(String addr)
    {
        m_srcNetAddr = addr;
    }

    public String getSourceSubnetAddress()
    {
    	return m_srcNetAddr;
    }    

    public void setSourceSubnetMask(String mask)
    {
        m_srcNetMask = mask;
    }

    public String getSourceSubnetMask()
    {
    	return m_srcNetMask;
    }

    /**
     * Gets the network address and mask of the source network.  
     */
    public String getNetworkAndMask() {
        if (m_srcNetAddr != null) {
            // Only the joined address is checked; if the mask is null, the result depends on how
            // getShortNetmask handles it.
            return m_srcNetAddr + StringUtil.getShortNetmask(m_srcNetMask);
        }
        
        Network network = m_paramMap.getNetwork();
        if (network != null) {
            return network.getAddressAndMask();
        }
        
        return null;
    }

    public void setSourceSensorName(String name)
    {
        m_srcSensorName = name;
    }

    public String getSourceSensorName()
    {
        if (m_srcSensorName != null) {
	    	return m_srcSensorName;
        }

        Sensor sensor = m_paramMap.getSensor();
        if (sensor != null) {
            return sensor.getSensorName();
        }

        return null;
    }    

    public int getActionCount()
    {
        return m_actionCount;
    }
    
    public static final String formatTimestamp(Timestamp ts)
    {
        return StringUtil.formatDateTime(ts, 
            DateFormat.MEDIUM, DateFormat.LONG, Server.getDefaultLocale());
    }

    /**
     Gets properly-formatted EventLog.CreateTime for this object instance.
     */
    public String getFormattedCreateTime()
    {
        return formatTimestamp(m_createTime);
    }

    public void countActions(Connection c)
        throws SQLException
    {
    	// Without a stored row there are no ActionStatus children to count, and update would have
    	// no row to change.
    	if (m_id == INVALID_ID) {
    	    // not in database yet, don't try and 
    		// resolve child action count.
    		return;
    	}
    	
        // Only ActionStatus rows that are not archived are counted, and they are matched on their
        // own EventLogId column.
        int numActions = DatabaseUtil.countRows(c,
					"ActionStatus", "where " + PROPERTY_NAMES[COL_ID] + "=" + 
					m_id + " and Archive!=1");

        // store the count only when it has changed.
        //
    	if (numActions != m_actionCount) 
        {
    		m_actionCount = numActions;
            // Writing only when the count differs avoids an update per read; any unsaved field
            // changes are persisted along with it.
            this.update(c);		
        }
    }
    
    public void loadParamMap(Connection c)
    	throws SQLException
    {
        Integer id = null;
        // Nulls are mapped to INVALID_ID, which loadParamMap treats as "no object", and matches
        // its hard-coded -1.
        id = (m_hid != null) ? m_hid : new Integer(INVALID_ID);
        Integer nid = null;
        nid = (m_nid != null) ? m_nid : new Integer(INVALID_ID);
        Integer sid = null;
        sid = (m_sid != null) ? m_sid : new Integer(INVALID_ID);
        m_paramMap.loadParamMap(c, id, nid, sid);
    }
    
    public HNSParameterizer getParameterizer() {
        return m_paramMap;
    }
}
