/*
 * Event built with type code 3 for one network; its message shows that network's address and mask.
 */
package com.torvelia.mcafee.snowcap.event.concrete;

import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.event.EventImplBase;
import com.torvelia.mcafee.snowcap.util.Resource;

public class SubnetUncoveredEvent extends EventImplBase
{
	private String m_netAndMask = "";
	
	public SubnetUncoveredEvent(Network network)
	{
		super (3);
		// Captured as a string at construction, and toString reuses it instead of asking the
		// network again.
		m_netAndMask = network.getAddressAndMask();
		// Only the network is passed; the other two arguments are null.
		setHNS (null, network, null);
	}
	
	public String toString()
	{
		return Resource.formatString("subuncoveredevent_template_msg", m_netAndMask);
	}
}
