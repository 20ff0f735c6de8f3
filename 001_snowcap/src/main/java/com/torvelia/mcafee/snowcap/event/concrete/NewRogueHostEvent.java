/*
 * Event built with type code 1 whose message reports its MAC and NetworkAddress parameters.
 */
package com.torvelia.mcafee.snowcap.event.concrete;

import com.torvelia.mcafee.snowcap.db.Parameterizer.ParamPropertyException;
import com.torvelia.mcafee.snowcap.event.EventImplBase;
import com.torvelia.mcafee.snowcap.util.Resource;

public class NewRogueHostEvent extends EventImplBase
{
	public NewRogueHostEvent ()
	{
		super (1);
	}
	
	public String toString ()
	{
		String mac = "Unknown MAC";
		String ip = "Unknown Network";
		
		// If a lookup throws, any value not yet read keeps its default; a MAC read before a
		// failing address lookup is still used.
		try
		{
			mac = (String)getParamProperty (getParamPropertyIndex("MAC"));
			ip = (String)getParamProperty (getParamPropertyIndex("NetworkAddress"));
		}
		catch (ParamPropertyException e)
		{
		}
		
		return Resource.formatString ("newroguehostevent_template_msg", new Object[] {mac, ip});
	}
}
