package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer;
import com.torvelia.mcafee.snowcap.server.ActionEnvironmentImpl;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 Provides an HNSParameterizer to be used for creation of custom property sets
 used for parameterizing text strings based on the host-network-sensor
 trinity in Snowcap.
 */
public class HNSParameterizer implements Parameterizer
{
    /*
     * Property names used for the names of the table columns.
     * Thus, even friendly names are named after database field names.
     */
    public static final String[] PROPERTY_NAMES =
    {
        "MAC",
        "IpAddress",
        "NetbiosName",
        "DnsName",
        "LastDetectTime",
        "Comments",
        "OSPlatform",
        "OSFamily",
        "OSVersion",
        "NetbiosComment",
        "FirstDetectTime",
        "Users",
        "Domain",
        "FirstRogueTime",
        "RogueType",
        "FriendlyName",
        "OrgName",
        "HostStatus",
        "MarkedForAction",
        
        "NetworkName",
        "NetworkAddress",
        "AddressAndMask"
    };

	// 0 plain, 1 date/time, 2 number, 3 IP address, 4 MAC address
	public static final int[] PROPERTY_TYPES = new int[] {
		4,
		3,
		0,
		0,
		1,
		0,
		0,
		0,
		0,
		0,
		1,
        0,
        0,
        1,
        2,
        0,
        0,
        2,
        2,
        0,
        3,
        0
	};

	public static final String TABLE_NAME_HOST = "Host";
	public static final String TABLE_NAME_SUBNET = "Subnet";
	public static final String TABLE_NAME_SENSOR = "Sensor";

    /**
     * Total number of parameterizable properties.
     */
    public static final int NUM_PROPERTIES = PROPERTY_NAMES.length;

    /**
     * Lowest index whose property is in the Network table.
     * All lower indexes are in the Host table.
     */
    public static final int FIRST_NETWORK_PROPS_INDEX = 19;

    /**
     * Lowest index whose property is in the Sensor table.  All lower indexes
     * are in either the Host or Network table.
     */
    public static final int FIRST_SENSOR_PROPS_INDEX = NUM_PROPERTIES;

    private Network m_network = null;
    private Sensor m_sensor = null;
    private Host m_host = null;

    public HNSParameterizer() {
    }
    
    public HNSParameterizer(Host host, Network net, Sensor sen) {
        setNetwork(net);
        setSensor(sen);
        setHost(host);
    }

    public boolean isTableProperty(int index, String tableName) throws ParamPropertyException
    {
        assert(tableName != null);

        validateIndex(index);

        // Network properties are matched against the "Subnet" table name, not a "Network" name.
        if (index < FIRST_NETWORK_PROPS_INDEX && tableName.compareTo(TABLE_NAME_HOST) == 0) {
            return true;
        }

        if (index >= FIRST_NETWORK_PROPS_INDEX && index < FIRST_SENSOR_PROPS_INDEX &&
            tableName.compareTo(TABLE_NAME_SUBNET) == 0) 
        {
            return true;
        }

    	return false;
    }

    public boolean useInConditions(int index) throws ParamPropertyException {
        validateIndex(index);
        
        // Don't allow AddressAndMask in conditions
        if (PROPERTY_NAMES[index].equals("AddressAndMask")) {
            return false;
        }
        
        return true;
    }

    public boolean useInSubstitutions(int index) throws ParamPropertyException {
        validateIndex(index);
        return true;
    }

    public int getNumParamProperties() {
        return NUM_PROPERTIES;
    }
    
    public Object getParamProperty(int index) throws ParamPropertyException {
        validateIndex(index);
        
        try {
            Object property = null;
            if (index < FIRST_NETWORK_PROPS_INDEX) {
                // The host, network or sensor may be null; the resulting NullPointerException is
                // wrapped as a ParamPropertyException.
                property = m_host.getProperty(PROPERTY_NAMES[index]);
            }
            else if (index < FIRST_SENSOR_PROPS_INDEX) {
                property = m_network.getProperty(PROPERTY_NAMES[index]);
            }
            else {
                property = m_sensor.getProperty(PROPERTY_NAMES[index]);
            }

            return property;
        }
        catch (Exception ex) {
            throw new ParamPropertyException("Error accessing property (" + index + ")", ex);
        }
    }

    public String getParamPropertyDisplayName(int index, String locale) throws ParamPropertyException {
        validateIndex(index);
        
        try {
            if (index < FIRST_NETWORK_PROPS_INDEX) {
                return Resource.getString("hostpropdisplay_" + PROPERTY_NAMES[index], locale);
            }
            else if (index < FIRST_SENSOR_PROPS_INDEX) {
                return Resource.getString("networkpropdisplay_" + PROPERTY_NAMES[index], locale);
            }
            else {
                return Resource.getString("sensorpropdisplay_" + PROPERTY_NAMES[index], locale);
            }
        }
        catch (Exception ex) {
            throw new ParamPropertyException("Error accessing property (" + index + ")", ex);
        }
    }

    public String[] getPossibleEnumValues(int index, String locale) throws ParamPropertyException {
        validateIndex(index);
        
        // The == comparison is an identity test, which works only because both sides are string
        // literals interned by the JVM; a runtime-built name would not match.
        if (PROPERTY_NAMES[index] == "RogueType") {
            return RogueTypes.getDisplayNames(locale);
        }
        else if (PROPERTY_NAMES[index] == "HostStatus") {
            return HostStatus.getDisplayNames(locale);
        }
        else if (PROPERTY_NAMES[index] == "MarkedForAction") {   
            return new String[] {Resource.getString("marked_for_action_false", locale),
                                 Resource.getString("marked_for_action_true", locale)};
        }
        else {
            throw new ParamPropertyException("getPossibleEnumValues called for non-enum value: " + index);
        }
    }

    public int getParamPropertyIndex(String name) throws ParamPropertyException {
        // Interning the name lets the == comparison below match against the literal array entries.
        String nameIntern = name.intern();

        for (int i = 0; i < PROPERTY_NAMES.length; i++) {
            if (PROPERTY_NAMES[i] == nameIntern) {
                return i;
            }
        }

        throw new ParamPropertyException("Invalid property name: " + nameIntern);
    }
    
    public Object getParamProperty(String name) throws ParamPropertyException {
        Object param = null;
        
        try {
            int propIndex = getParamPropertyIndex(name);
            param = getParamProperty(propIndex);
        }
        catch (ParamPropertyException ex) {
            // Just in case the property isn't an original property, it's a
            // derived propert and we need to reflect on that.
            try {
                Method m = this.getClass().getMethod("get" + name, new Class[0]);
                Object obj = m.invoke(this);
                param = obj;
            }
            catch (Exception ex2) {
                throw ex;
            }
        }
        
        return param;
    }

    public String getParamPropertyName(int index) throws ParamPropertyException {
        validateIndex(index);

        return PROPERTY_NAMES[index];
    }

    public int getParamPropertyType(int index) throws ParamPropertyException {
        validateIndex(index);

        return PROPERTY_TYPES[index];
    }

    public StringUtil.Map getMap() {
        return new StringUtil.Map() {
            public String get(String name) {
                try {
                    int index = getParamPropertyIndex(name);
                    Object param = getParamProperty(index);
                        
                    // This could get ugly
                    String nameIntern = name.intern();
                    // HostStatus and RogueType are formatted as names rather than raw numbers, and
                    // the null locale is passed through unchanged.
                    if (nameIntern == "HostStatus") {
                        return HostStatus.asString((Integer)param, null);
                    }
                    else if (nameIntern == "RogueType") {
                        return RogueTypes.asString((Integer)param, null);
                    }
                    else if (param instanceof Timestamp) {
                        return StringUtil.formatDateTime((Timestamp)param);
                    }
                    else if (getParamPropertyType(index) == 4) {
                        return StringUtil.formatMAC((String)param);
                    }
                    else {              
                        return param.toString();
                    }
                }
                catch (Exception e) {
                    // Any failure, including a missing host or an unknown name, substitutes an
                    // empty string so that template expansion never throws.
                    return "";
                }
            }
        };
    }

    /**
     * Sets the network used to parameterize this object.  Can be null.
     */
    public void setNetwork(Network n) {
        m_network = n;
    }
    
    /**
     * Gets the network used to parameterize this object.
     * Can be null if there is no parameterization network.
     */
    public Network getNetwork() {
        return m_network;
    }
    
    /**
     * Sets the sensor used to parameterize this object.  Can be null.
     */
    public void setSensor(Sensor sen) {
        m_sensor = sen;
    }
    
    /**
     * Gets the sensor used to parameterize this object.
     * Can be null if there is no parameterization sensor.
     */
    public Sensor getSensor() {
        return m_sensor;
    }

    private long getMachTimeout() {
        ActionEnvironment ev = ActionEnvironmentImpl.instance();
        
        if (ev == null) {
            // With no environment or configuration, a zero window is used for the host's computed
            // properties.
            return 0;
        }
        
        Configuration config = ev.getConfiguration();
        if (config == null) {
            return 0;
        }
        
        return config.getMachineWindow();
    }
    
    /**
     * Sets the host used to parameterize this object.  Can be null.
     */
    public void setHost(Host h) {
        m_host = h;
        if (m_host != null) {
            // The host's derived properties are computed at the moment it is set, so they reflect
            // this call's time rather than the time of any later substitution.
            m_host.calculateProperties(System.currentTimeMillis(), getMachTimeout());
        }
    }
    
    /**
     * Gets the host used to parameterize this object.
     * Can be null if there is no parameterization host.
     */
    public Host getHost() {
        return m_host;
    }
    
    private final void validateIndex(int index) throws ParamPropertyException {
        if (index < 0 || index >= NUM_PROPERTIES) {
            throw new ParamPropertyException("Invalid property index (" + index + ")");   
        }
    }
    
    // ids of -1 mean no host, network or sensor.
    public void loadParamMap(Connection c, Integer hid, Integer nid, Integer sid)
        throws SQLException 
    {
        if (c != null) 
        {
            // A null id or -1 leaves the current object as is rather than clearing it, and a null
            // connection loads nothing.
            if (hid != null && hid.intValue() != -1) {
                setHost(Host.getByID(c, hid.intValue()));
            }
            if (nid != null && nid.intValue() != -1) {
                setNetwork(Network.getByID(c, nid));
            }
            if (sid != null && sid.intValue() != -1) {
                setSensor(Sensor.getByID(c, sid));
            }
        }
    }
}
