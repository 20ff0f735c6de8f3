/*
 * Joins a stored event log record to the Event interface. The id, type and creation time come from
 * the inherited record. The parameter methods shown here all forward to the parameterizer that
 * getParameterizer returns. setHNS feeds both sides, writing ids into the record and the objects
 * into the parameterizer.
 */
package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.HNSParameterizer;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.db.Sensor;

/** Base class to help implement events.
 * 
 */
public class EventImplBase extends EventLog implements Event
{
	
	public EventImplBase(int eventType) {
    	super(eventType);	
	}

	/**
	 * Builds a new context on each call from the shared parameterizer and this record's type and
	 * id. The id is the one add assigns when EventFactory stores the event.
	 */
	public ActionContext createActionContext ()
    {
    	// The context is identified by the event's ID, not its origin ID
        return new ActionContext (getParameterizer(), getType(), getId()); 	
    }
    
    /**
     * Converts the inherited creation time to epoch milliseconds. EventEvalContext.now uses this
     * value as the reference time for conditions.
     */
    public long timestamp () {
        return getCreateTime().getTime();
    }
    
    public int type ()
    {
        return getType();
    }

    /**
     * A null argument leaves the matching id field as it was, but the null is still passed to the
     * parameterizer. A second call with a null can therefore clear a parameterizer object while
     * the earlier id remains.
     */
    public void setHNS(Host host, Network network, Sensor fromSensor)
    {
    	// Fill in the ids
        if(host != null) setHostId(host.getId());
        if(network != null) setNetworkId(network.getId());
        if(fromSensor != null) setSensorId(fromSensor.getId());

        // Hand the same objects to the parameterizer
		HNSParameterizer hnsThing = getParameterizer();
		hnsThing.setHost(host);
		hnsThing.setNetwork(network);
		hnsThing.setSensor(fromSensor);
    }
        
    /**
     * This method and those below only forward to the parameterizer. Their answers reflect
     * whichever host, network and sensor setHNS last passed in.
     */
    public int getNumParamProperties() {
        return getParameterizer().getNumParamProperties();
    }

    public Object getParamProperty (int propertyIndex) 
        throws ParamPropertyException {
        return getParameterizer().getParamProperty(propertyIndex);
    }

    public int getParamPropertyIndex(String name) 
        throws ParamPropertyException {
        return getParameterizer().getParamPropertyIndex(name);
    }

    public String getParamPropertyName (int propertyIndex) 
        throws ParamPropertyException {
        return getParameterizer().getParamPropertyName(propertyIndex);
    }

    public String getParamPropertyDisplayName (
	    int propertyIndex, String stringId) 
        throws ParamPropertyException {
        return getParameterizer().getParamPropertyDisplayName(
		propertyIndex, stringId);
    }
    
    public int getParamPropertyType (int propertyIndex) 
        throws ParamPropertyException {
        return getParameterizer().getParamPropertyType(propertyIndex);
    }
    
    public boolean useInConditions(int propertyIndex) 
        throws ParamPropertyException
    {
        return getParameterizer().useInConditions(propertyIndex); 
    }
    
    public boolean useInSubstitutions(int propertyIndex) 
        throws ParamPropertyException {
        return getParameterizer().useInSubstitutions(propertyIndex);
    }

	public String[] getPossibleEnumValues(int index, String locale) 
	throws ParamPropertyException {
		return getParameterizer().getPossibleEnumValues(index, locale);
	}

  public StringUtil.Map getMap() {
    return getParameterizer().getMap();
  }
}
