package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.snowcap.util.Resource;

/**
 Main class/namespace for Event Loggging Types in Snowcap.
 */
public class EventTypes
{
	// EventLog entry error/info types

	public static final int UNKNOWN = 0;
	public static final int NEW_ROGUE = 1;
	public static final int USER_REQUEST = 2;
	public static final int SUBNET_UNCOVERED = 3;
	public static final int SENSOR_PUSH_FAILED = 4;
	public static final int AGENT_PUSH_FAILED = 5;

	// the maximum and minumum integer values for event logs.
	//
	public static final int MIN = 1;
	/**
	 * The range covers only the real types; UNKNOWN, ANY and NONE lie outside it.
	 */
	public static final int MAX = 5;

	// the value representing no filtering on event log type,
	// which would otherwise be in the range of MIN-MAX.
	//
	public static final int ANY = -1;
    /**
     * A sentinel meaning no type at all, also outside MIN to MAX.
     */
    public static final int NONE = -2;

	// returns the localized name of an event type.
	//
	public static final String asString(int type, String locale) {
		switch(type) {
            case ANY:
                return Resource.getString("eventlog_type_any", locale);
            case NONE:
				return Resource.getString("eventlog_type_none", locale);
			case UNKNOWN:
				return Resource.getString("eventlog_type_unknown", locale);
			case NEW_ROGUE:
				return Resource.getString("eventlog_type_newrogue", locale);
			case USER_REQUEST:
				return Resource.getString("eventlog_type_userrequest", locale);
			case SUBNET_UNCOVERED:
				return Resource.getString("eventlog_type_subnetuncovered", locale);
			case SENSOR_PUSH_FAILED:
				return Resource.getString("eventlog_type_sensorpush_failed", locale);
			case AGENT_PUSH_FAILED:
                return Resource.getString("eventlog_type_agentpush_failed", locale);
			default:
				// Unmapped values are shown as their number instead of failing.
				return "" + type;                
		}
	}
}
