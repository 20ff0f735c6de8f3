/*
 * Models an event with no properties. It always reports type 1, a constant timestamp, a null
 * action context and zero parameter properties, and carries only the name it was built with. Every
 * parameter lookup returns a fixed default and none throws. It needs no database record, so it can
 * be pushed through dispatch and handler code on its own.
 */
package com.torvelia.mcafee.snowcap.event;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;

public class SimpleEvent implements Event {

    public SimpleEvent (String name)
    {
        m_name = name;
    }
    
    /*
     * @see com.torvelia.mcafee.snowcap.event.Event#createActionContext()
     */
    public ActionContext createActionContext() { return null; }

    /*
     * @see com.torvelia.mcafee.snowcap.event.Event#type()
     */
    public int type() { return 1; }

    /**
     * The timestamp is a fixed value, not the current time. An EventEvalContext built on this
     * event gets the same now() on every call.
     */
    public long timestamp () { return 53; }
    
    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getMap()
     */
    public StringUtil.Map getMap() { return null; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getName()
     */
    public String getName() { return m_name; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getNumParamProperties()
     */
    public int getNumParamProperties() { return 0; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getParamProperty(int)
     */
    public Object getParamProperty(int propertyIndex)
	throws ParamPropertyException
    { return null; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getParamPropertyName(int)
     */
    public String getParamPropertyName(int propertyIndex)
	throws ParamPropertyException
    { return null; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getParamPropertyType(int)
     */
    public int getParamPropertyType(int propertyIndex)
	throws ParamPropertyException { return 0; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getParamPropertyDisplayName(int, java.lang.String)
     */
    public String getParamPropertyDisplayName(
	    int propertyIndex, String stringId)
	throws ParamPropertyException { return ""; }


	public String[] getPossibleEnumValues(int index, String locale)
	throws ParamPropertyException {
		
		// Returns an empty array, not null, so callers can loop over the result without a null
		// check.
		return new String[0];
	}

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#getParamPropertyIndex(java.lang.String)
     */
    public int getParamPropertyIndex(String name)
	throws ParamPropertyException { return 0; }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#useInConditions(int)
     */
    public boolean useInConditions(int propertyIndex)
	throws ParamPropertyException
    {
        // Reports any index as usable in conditions, even though there are zero properties,
        // because the argument is never checked.
        return true;
    }

    /*
     * @see com.torvelia.mcafee.snowcap.db.Parameterizer.Parameterizer#useInSubstitutions(int)
     */
    public boolean useInSubstitutions(int propertyIndex)
	throws ParamPropertyException
    {
        return true;
    }
    
    /**
     * Holds the name given at construction. getName returns it, and nothing else here reads it.
     */
    private String m_name;
    
}
