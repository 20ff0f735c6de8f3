package com.torvelia.mcafee.snowcap.server;

import java.util.ArrayList;

/**
 * This class implements a subnet information object.
 * It is primarily meant to be used only by SubnetStatusTable
 */
public class SubnetStatus {
    
    public static final int INVALID_INDEX = -1;
    public static final long INVALID_TIME = 0;

    /**
     * One slot in a subnet's table: which sensor holds it, when it took the slot and when it was
     * last heard from.
     */
    private class SensorStatus {
        public int  m_id             = INVALID_INDEX;
        public long m_lastComTime    = INVALID_TIME;
        public long m_firstComTime   = INVALID_TIME;
        
        public SensorStatus(int id, long firstComTime, long lastComTime) {
            m_id           = id;
            m_lastComTime  = lastComTime;
            m_firstComTime = firstComTime;
        }
    }

	private ArrayList m_sensors = new ArrayList();

	public SubnetStatus() {
	}
	
    /**
     * Return true if the sensor is in the table, was added to it or
     * replaced another one.
     * Return false if we ran out of space and no sensor could be replaced
     * 
     * @param sensorId
     * @param maxSensors
     * @param currentTime
     * @param rotationTimeout
     * @param inactiveSensorTimeout
     * @return true|false
     */
    public boolean processSensor (int sensorId, int maxSensors, long currentTime, 
            long rotationTimeout, long inactiveSensorTimeout) {
        
        // A limit below one would let no sensor in at all, so it is rejected outright.
        if ( maxSensors < 1 ) {
            throw new IllegalArgumentException("Internal error: number of sensors per subnet set to:" +
                                               maxSensors);
        }
        
        // Handle the case where we have this feature on, then off, then on again...
        // with lower maxSensors
        if ( m_sensors.size() > maxSensors ) {
            
            // clear leftover entries in table
            while ( m_sensors.size() > maxSensors ) {
                m_sensors.remove(m_sensors.size() - 1);
            }
        }

        int sensorIndex = findSensor(sensorId);

        if ( sensorIndex != INVALID_INDEX ) {
            // sensor is in table, all we need to do is update it's last heard from time
            setSensorLastCom(sensorIndex,currentTime);
            return true;
        }

        // check for space in the table, if we have some room, all we
        // need to do is add this guy to the table
        if ( getNumSensors() < maxSensors ) {
            addSensor(sensorId, currentTime);
            return true;
        }

        // no more space found in the table, look for ones we can
        // rotate out
        
        // check for one we can rotate because we have not heard from it
        // for longer than the inactive period
        sensorIndex = findInactiveSensor(inactiveSensorTimeout,currentTime);

        if ( sensorIndex != INVALID_INDEX ) {
            replaceSensor(sensorIndex, sensorId, currentTime);            
            return true;
        } 
        
        // check for one we can rotate because it has held its slot
        // for longer than the rotation period
        sensorIndex = findTimedoutSensor(rotationTimeout, currentTime);

        if ( sensorIndex != INVALID_INDEX ) {
            replaceSensor(sensorIndex, sensorId, currentTime);            
            return true;
        } 
        
        return false;
    }
	
	/**
	 * Return true if the sensor is in the table.
	 * 
	 * @param sensorId
	 * @return true|false
	 */
	public boolean isActive (int sensorId) {
		return findSensor(sensorId) != INVALID_INDEX;
	}

	/**
	 * @param id
	 * @param currentTime
	 */
	private final void addSensor(int id, long currentTime) {
		m_sensors.add(new SensorStatus(id, currentTime, currentTime));
	}
    
    /**
     * @param index
     * @param id
     * @param currentTime
     */
    private final void replaceSensor(int index, int id, long currentTime) {
        SensorStatus sensor = (SensorStatus) (m_sensors.get(index));
        sensor.m_id             = id;
        sensor.m_firstComTime   = currentTime;
        sensor.m_lastComTime    = currentTime;
    }

	
    /**
     * A sensor is inactive when its last contact plus the timeout is strictly before now; with a
     * 90 minute timeout, last contact at 10:00 makes it replaceable only after 11:30.
     */
    private final int findInactiveSensor(long inactiveSensorTimeout, long currentTime) {

        for(int i=0; i<m_sensors.size(); i++) {
            
            if (getSensorLastCom(i) + inactiveSensorTimeout < currentTime) {
                return i;
            }
        }
        
        return INVALID_INDEX;
    }

    
    /**
     * Uses the time the sensor took the slot, not its last contact, so even a busy sensor gives up
     * its slot once the rotation period passes.
     */
    private final int findTimedoutSensor(long sensorTimeout, long currentTime) {

        for(int i=0; i<m_sensors.size(); i++) {
            
            if (getSensorFirstCom(i) + sensorTimeout < currentTime) {
                return i;
            }
        }
        
        return INVALID_INDEX;
    }

	/**
	 * @param id
	 * @return index of the sensor, or INVALID_INDEX if not found
	 */
	private final int findSensor(int id) {
		
		for(int i=0; i<m_sensors.size(); i++) {
			
			if (getSensorId(i) == id) {
			    return i;
			}
		}
		
		return INVALID_INDEX;
	}

	public final int getNumSensors() {
		return m_sensors.size();
	}

	public final int getSensorId(int index) {
		return ((SensorStatus)m_sensors.get(index)).m_id;
	}

	public final long getSensorLastCom(int index) {
		return ((SensorStatus)m_sensors.get(index)).m_lastComTime;
	}

	public final long getSensorFirstCom(int index) {
		return ((SensorStatus)m_sensors.get(index)).m_firstComTime;
	}

	public final void clearSensors() {
		m_sensors.clear();
	}

	public final void setSensorLastCom(int index, long lastComTime) {
		((SensorStatus)m_sensors.get(index)).m_lastComTime = lastComTime; 
	}    
}
