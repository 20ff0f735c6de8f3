package com.torvelia.mcafee.snowcap.server;

import java.util.HashMap;

/**
 * Maps subnet ids to the SubnetStatus of the sensors allowed for that subnet
 */
public class SubnetStatusTable {
	
	/**
	 * Periods are in milliseconds: 12 hours is 43,200,000 and 90 minutes is 5,400,000.
	 */
	public static final int DEFAULT_MAX_SENSORS_PER_SUBNET = 2;
    public static final long DEFAULT_ROTATION_PERIOD               = 12 * 60 * 60 * 1000;  // 12 hours
    public static final long DEFAULT_INACTIVE_SENSOR_PERIOD        = 90 * 60 * 1000;       // 90 minutes

	/**
	 * Keys are Integer subnet ids; a SubnetStatus is created on the first sensor seen for a subnet
	 * and kept until clear().
	 */
	private HashMap m_hashTable = new HashMap();
    private long m_sensorRotationPeriod = 0;
    private long m_inactiveSensorPeriod = 0;
	private int  m_maxSensorsPerSubnet = 1;
	private boolean m_enabled = false;

	public SubnetStatusTable(boolean enabled, 
			int maxSensorsPerSubnet, 
            long sensorRotationPeriod,
            long inactiveSensorPeriod) {
		
		m_enabled = enabled;
		m_maxSensorsPerSubnet = maxSensorsPerSubnet;
        m_sensorRotationPeriod = sensorRotationPeriod; 
        m_inactiveSensorPeriod = inactiveSensorPeriod;
	}

	public SubnetStatusTable() {
		this(false, DEFAULT_MAX_SENSORS_PER_SUBNET, 
		        DEFAULT_ROTATION_PERIOD, 
		        DEFAULT_INACTIVE_SENSOR_PERIOD);
	}
	
	/**
     * Return true if the sensor is in the table, was added to it or
     * replaced another one (always true when disabled).
     * Return false if we ran out of space and no sensor could be replaced
     * 
     * @param subnetId
     * @param sensorId
     * @param currentTime
     * @return true|false
     */
    public synchronized boolean processSensor (int subnetId, int sensorId, 
            long currentTime) {

        // When disabled no state is recorded, so switching on starts from empty tables.
        if (!m_enabled) {
            return true; // since everything can be let out, all sensors are welcome :)
        }
        
        Integer hashKey = new Integer(subnetId);
        SubnetStatus subnet = (SubnetStatus) m_hashTable.get(hashKey);
        
        if (subnet == null) {
            subnet = new SubnetStatus();
            m_hashTable.put(hashKey, subnet);
        }

        // The current limits are passed in on every call, so a lowered maximum trims an existing
        // subnet the next time a sensor reports on it.
        return subnet.processSensor(sensorId, m_maxSensorsPerSubnet, 
                        currentTime, m_sensorRotationPeriod, m_inactiveSensorPeriod);
    }
	
	public synchronized boolean isSensorActive (int subnetId, int sensorId) {

		if ( !m_enabled) {
			return true; // since everything can be let out, all sensors are welcome :)
		}

		Integer hashKey = new Integer(subnetId);
		SubnetStatus subnet = (SubnetStatus) m_hashTable.get(hashKey);
		
		// Unlike processSensor this never creates an entry; an unknown subnet has no admitted
		// sensors.
		if (subnet == null) {
			return false;
		}

		return subnet.isActive(sensorId);
	}
	
	public synchronized void clear() {
		m_hashTable.clear();
	}

	public final synchronized void setEnabled(boolean enabled) {
		// Any change of state drops all tables so slots from an earlier enabled period are not
		// reused.
		if ( enabled != m_enabled ) {
			clear();
		}		
		m_enabled = enabled;
	}

	/**
	 * Unsynchronized read, unlike setEnabled, so another thread may not see the latest value.
	 */
	public final boolean getEnabled() {
		return m_enabled;
	}
    
    /**
     * @return Returns the sensorRotationPeriod.
     */
    public long getSensorRotationPeriod() {
        return m_sensorRotationPeriod;
    }
    /**
     * @param sensorRotationPeriod The sensorRotationPeriod to set.
     */
    public void setSensorRotationPeriod(long sensorRotationPeriod) {
        m_sensorRotationPeriod = sensorRotationPeriod;
    }
    /**
     * @return Returns the inactiveSensorPeriod.
     */
    public long getInactiveSensorPeriod() {
        return m_inactiveSensorPeriod;
    }
    /**
     * @param inactiveSensorPeriod The inactiveSensorPeriod to set.
     */
    public void setInactiveSensorPeriod(long inactiveSensorPeriod) {
        m_inactiveSensorPeriod = inactiveSensorPeriod;
    }
    /**
     * @return Returns the maxSensorsPerSubnet.
     */
    public int getMaxSensorsPerSubnet() {
        return m_maxSensorsPerSubnet;
    }
    /**
     * @param maxSensorsPerSubnet The maxSensorsPerSubnet to set.
     */
    public void setMaxSensorsPerSubnet(int maxSensorsPerSubnet) {
        // A value below one only fails later, when processSensor throws for the next sensor it
        // handles.
        m_maxSensorsPerSubnet = maxSensorsPerSubnet;
    }
}
