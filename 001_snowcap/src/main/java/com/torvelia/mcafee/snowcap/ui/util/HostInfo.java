/*
 * Pairs a leaf node id with a host name; only the two-argument constructor is public.
 */
package com.torvelia.mcafee.snowcap.ui.util;

public class HostInfo
{
	String m_leafNodeId;
	String m_hostName;

	// avoid default construction
	private HostInfo()
	{
	}

	// constructor
	public HostInfo( String id,
					 String host )
	{
		m_leafNodeId = id;
		m_hostName = host;
	}

}
