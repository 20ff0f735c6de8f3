package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.ui.InvalidParameterException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This data structure merely builds a list of subnets and the hosts associated with them
 *
 */
public class EpoHostList
{
	private boolean m_clearOnRead = false;
	private int m_index = 1;
	private ArrayList m_subnets = new ArrayList();

	public SubnetInfo addSubnet( String networkAddress,
								 String subnetMask )
			throws InvalidParameterException
	{
		// Null or empty address or mask is rejected before anything is added.
		if ( !isValid( networkAddress, subnetMask ) )
		{
			throw new InvalidParameterException( "Null or length zero parameter passed in." );

		}
		SubnetInfo newSubnet = new SubnetInfo( networkAddress, subnetMask );
		boolean inserted = false;

		// if this is our first subnet, just add it
		if ( m_subnets.size() < 1 )
		{
			m_subnets.add( newSubnet );
			inserted = true;

		}
		// make sure we don't insert duplicates and maintain ordering
		Iterator iter = m_subnets.iterator();
		int i = 0;
		// The first subnet is inserted above, so this loop is skipped for it. Otherwise the new
		// entry goes in front of the first entry that sorts after it.
		while ( !inserted && iter.hasNext() )
		{
			SubnetInfo si = ( SubnetInfo ) iter.next();
			int addrResult = networkAddress.compareTo( si.m_networkAddress );
			if ( addrResult < 0 )
			{
				// add the newNetwork info
				m_subnets.add( i, newSubnet );
				inserted = true;
			}
			if ( addrResult == 0 )
			{
				int maskResult = subnetMask.compareTo( si.m_subnetMask );
				if ( maskResult < 0 )
				{
					m_subnets.add( i, newSubnet );
					inserted = true;
				}
				if ( maskResult == 0 )
				{
					// we already have
					// one so return it
					newSubnet = ( SubnetInfo ) m_subnets.get( i );
					inserted = true;
				}
			}
			i++;
		}

		// if we haven't added it yet, add at end
		if ( !inserted )
		{
			// Reached only when every entry sorts before the new one, so i equals size() and this
			// appends.
			m_subnets.add( i, newSubnet );
		}
		return newSubnet;
	}

	/**
	 * Appends without the order or duplicate checks that addSubnet applies.
	 */
	public void append( SubnetInfo info )
	{
		m_subnets.add( info );
	}

	public SubnetInfo getAt( int index )
	{
		return ( SubnetInfo ) m_subnets.get( index );
	}

	public int size()
	{
		return m_subnets.size();
	}

	public void clear()
	{
		m_subnets.clear();
	}

	public boolean isEmpty()
	{
		return ( size() == 0 );
	}

	public int getIndex()
	{
		return m_index;
	}

	/**
	 * Pagination hack
	 *
	 */
	public void setIndex( int inIndex )
	{
		m_index = inIndex;
	}

	public void clearHosts()
	{
		Iterator iter = m_subnets.iterator();
		while ( iter.hasNext() )
		{
			SubnetInfo info = ( SubnetInfo ) iter.next();
			info.clear();
		}
	}

	public boolean containsSubnet( String networkAddress,
								   String subnetMask )
	{
		boolean foundIt = false;
		Iterator iter = m_subnets.iterator();
		while ( !foundIt && iter.hasNext() )
		{
			SubnetInfo si = ( SubnetInfo ) iter.next();
			if ( ( si.m_networkAddress.compareTo( networkAddress ) == 0 ) &&
				 ( si.m_subnetMask != null && si.m_subnetMask.equals( subnetMask ) ) )
			{
				foundIt = true;
			}

		}
		return foundIt;
	}

	public void addHost( String leafNodeid,
						 String hostName,
						 String networkAddress,
						 String subnetMask )
			throws InvalidParameterException
	{
		if ( !isValid( leafNodeid, hostName, networkAddress, subnetMask ) )
		{
			throw new InvalidParameterException( "Null or length zero parameter passed in." );

		}
		SubnetInfo info = addSubnet( networkAddress, subnetMask );

		info.addHost( leafNodeid, hostName );
	}

	/**
	 * Adds every request parameter whose name starts with "patternSub". The rest of the name is
	 * the network address and the value is the mask.
	 */
	public void addToStore( HttpServletRequest req )
			throws InvalidParameterException
	{
		final String PATTERNSUBNET = "patternSub";

		// The list is cleared once, at the first matching parameter, so a request with no matches
		// leaves it untouched.
		boolean deleteAll = m_clearOnRead;
		Enumeration allKeys = req.getParameterNames();
		while ( allKeys.hasMoreElements() )
		{
			String key = ( String ) allKeys.nextElement();

			if ( key.indexOf( PATTERNSUBNET ) == 0 )
			{
				// clear out all the key if the method tells us
				if ( deleteAll )
				{
					deleteAll = false;
					this.m_subnets.clear();
				}
				// track the subnets
				String subnet = req.getParameter( key );

				addSubnet( key.substring( PATTERNSUBNET.length() ), subnet );
			}
		}
	}

	public void removeFromStore( HttpServletRequest req )
			throws InvalidParameterException
	{
		final String PATTERNSUBNET = "patternSub";

		Enumeration allKeys = req.getParameterNames();
		while ( allKeys.hasMoreElements() )
		{
			String key = ( String ) allKeys.nextElement();

			if ( key.indexOf( PATTERNSUBNET ) == 0 )
			{
				// track the subnets
				String subnet = req.getParameter( key );
				// addSubnet is used to find the stored entry. A pair that is not yet present is
				// inserted and then removed again, so the list is left unchanged for it.
				SubnetInfo patternSub = addSubnet( key.substring( PATTERNSUBNET.length() ), subnet );

				m_subnets.remove( patternSub );
			}
		}
	}

	/**
	 * With gParamCount 10, m_index 11 and i_selRow 25: m_maxPages is 2, 25 > 20, so m_index
	 * becomes 21. gParamCount of zero throws ArithmeticException.
	 */
	public void updateIndex( int i_selRow,
							 int gParamCount )
	{
		int m_maxPages = ( m_index + gParamCount - 1 ) / gParamCount;

		if ( i_selRow > m_maxPages * gParamCount )
		{
			//last entry is > beyond the last record on the page,
			// set the record to page begin.
			m_index = ( ( ( i_selRow - 1 ) / gParamCount ) * gParamCount + 1 );
		}

		// last selected entry is on the next page, set record to page start
		if ( i_selRow > 0 && i_selRow <= ( ( m_maxPages - 1 ) * gParamCount ) )
		{
			int i_Page = ( i_selRow - 1 ) / gParamCount + 1;

			if ( i_Page > 1 )
			{
				m_index = ( i_Page - 1 ) * gParamCount + 1;
			}
			else
			{
				m_index = 1;
			}
		}
	}

	// validates a subnet only; the host fields get dummy values
	private boolean isValid( String networkAddress,
							 String subnetMask )
	{
		// The dummy host values pass the non-empty checks, so only the subnet fields decide the
		// result.
		return isValid( "A", "B", networkAddress, subnetMask );
	}

	private boolean isValid ( String leafNodeId,
								  String hostName,
								  String networkAddress,
								  String subnetMask )
	{
		return ( leafNodeId != null ) &&
			   ( hostName != null ) &&
			   ( networkAddress != null ) &&
			   ( subnetMask != null ) &&
			   ( leafNodeId.length() >= 1 ) &&
			   ( hostName.length() >= 1 ) &&
			   ( networkAddress.length() >= 1 ) &&
			   ( subnetMask.length() >= 1 );

	}

}
