/*
 * Event built with type code 2 whose message is a fixed localized string with no parameters.
 */
package com.torvelia.mcafee.snowcap.event.concrete;

import com.torvelia.mcafee.snowcap.event.EventImplBase;
import com.torvelia.mcafee.snowcap.util.Resource;

public class UserRequestEvent extends EventImplBase
{
	public UserRequestEvent ()
	{
		super (2);
	}
	
	public String toString()
	{
		return Resource.getString ("userrequestevent_template_msg");
	}
}
