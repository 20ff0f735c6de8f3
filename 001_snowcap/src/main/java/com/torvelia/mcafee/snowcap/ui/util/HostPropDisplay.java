/*
 * Adapts one Host row for tabular display, following the same contract as the other property
 * displays. getTruncatedProperty formats certain indexes specially: status, rogue type, numeric
 * IP, rogue detect time, MAC, friendly name and an action-marker image. Other Timestamps are
 * formatted as dates, and everything else goes through StringUtil.safeHtml. getRowStyle maps the
 * host status to a style number. getOrderByClause builds the sort text for the Hosts table
 * left-joined with OUIs.
 */
package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.HostStatus;
import com.torvelia.mcafee.snowcap.db.RogueTypes;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;

public class HostPropDisplay implements PropDisplay
{
	Host m_dbo;
	private String m_lang = null;
	/**
	 * Has 30 entries, where entry i says whether property i is a column. Indexes at or past the
	 * array's end are never displayable.
	 */
	public static final boolean[] DISPLAYABLE_PROPERTIES =
			{
			false, false, true, false, true,
			false, true, true, true,
			false, false, false, true,
			true, true, true, true,
			false, true, true, true,
			false, true, true, true,
			false, true, true, true,
			true
	};

	/** @return the current DatabaseObject, or null. */
	public DatabaseObject getDbo()
	{
		return m_dbo;
	}

	public void setDbo( DatabaseObject dbo )
	{
		m_dbo = ( Host ) dbo;
	}

	public HostPropDisplay( String languageID )
	{
		m_lang = languageID;
	}

	public String getTruncatedProperty( int index )
			throws IllegalAccessException,
				   NoSuchMethodException,
				   InvocationTargetException,
				   IPFormatException
	{
		// This is checked only when assertions are enabled. A row must be set, since every branch
		// below reads m_dbo.
		assert ( index > 0 && index <= m_dbo.getNumProperties() );
		if ( index == 29 )
		{
			return HostStatus.asString( m_dbo.getStatus(), m_lang );
		}
		else
		if ( index == 23 )
		{
			return RogueTypes.asString( m_dbo.getRogueType(), m_lang );
		}
		else
		if ( index == 25 )
		{
			return Long.toString( m_dbo.getIpAddressNum() );
		}
		else
		if ( index == 22 )
		{
			if ( m_dbo.isRogue() )
			{
				// Only rogue hosts show this time; all others show "--".
				return StringUtil.formatDateTime( ( Timestamp ) m_dbo.getProperty( index ) );
			}
			return "--";
		}
		else
		if ( index == 2 )
		{
			return StringUtil.formatMAC( m_dbo.getMAC() );
		}
		else
		if ( index == 26 )
		{
			return StringUtil.safeHtml( m_dbo.getFriendlyName() );
		}
		else
		if ( index == 27 )
		{
			if ( m_dbo.getMarkedForAction() == 1 )
			{
				// Builds an img tag whose alt and title both carry the same localized text.
				// Unmarked hosts get a transparent 11x11 image with the "no action required" text.
				return "<img src=\'images/MarkedForAction.gif\'" +
					   " align=absMiddle border=0" +
					   " alt=\'" +
					   Resource.getString( "displaymachinesbean_action_required", m_lang ) +
					   "\'" +
					   " title=\'" +
					   Resource.getString( "displaymachinesbean_action_required", m_lang ) +
					   "\'" +
					   " />";
			}
			else
			{
				return "<img src=\'images/px_trans.gif\'" +
					   " align=absMiddle border=0 height=11 width=11" +
					   " alt=\'" +
					   Resource.getString( "displaymachinesbean_no_action_required", m_lang ) +
					   "\'" +
					   " title=\'" +
					   Resource.getString( "displaymachinesbean_no_action_required", m_lang ) +
					   "\'" +
					   " />";
			}
		}
		else if ( m_dbo.getProperty( index ) instanceof Timestamp )
		{
			// Any remaining Timestamp property is formatted as a date-time.
			return StringUtil.formatDateTime( ( Timestamp ) m_dbo.getProperty( index ) );
		}
		else
		{
			Object prop = m_dbo.getProperty( index );
			// A null property is shown as an empty string.
			return StringUtil.safeHtml( ( ( prop == null ) ? "" :
										  prop.toString() ) );
		}
	}

	public String getFullHeader( int index )
	{
		// the underlying return statement goes through l10n already
		if ( isPropertyDisplayable( index ) )
		{
			// The header key is "hostpropdisplay_" followed by the name in Host.PROPERTY_NAMES.
			return Resource.getString( "hostpropdisplay_" + Host.PROPERTY_NAMES[ index ], m_lang );
		}
		else
		{
			return "";
		}
	}

	public String getFullProperty( int index )
			throws IllegalAccessException,
				   NoSuchMethodException,
				   InvocationTargetException,
				   IPFormatException
	{
		return this.getTruncatedProperty( index );
	}

	public String getTruncatedHeader( int index )
	{
		return this.getFullHeader( index );
	}

	public boolean isPropertyDisplayable( int index )
	{
		if ( index >= DISPLAYABLE_PROPERTIES.length )
		{
			return false;
		}
		else
		{
			return DISPLAYABLE_PROPERTIES[ index ];
		}
	}

	public int getRowStyle()
	{
		// Status 0 maps to style 2, 1 to 3, 2 to 1 and 3 to 4; any other status also maps to 1.
		switch ( m_dbo.getStatus() )
		{
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 1;
			case 3:
				return 4;
			default:
				return 1;
		}
	}

	// --------------------------------------------------
	//  Returns an order by clause to be used in
	//  a sql query statement.
	// --------------------------------------------------
	public String getOrderByClause( int columnIndex,
									int sortOrder )
	{
		assert ( columnIndex > 0 && columnIndex <= 29 );
		// A sortOrder of 1 means ascending and 2 means descending.
		assert ( sortOrder == 1 || sortOrder == 2 );
		String direction = ( sortOrder == 1 ) ? "asc " : "desc ";
		String rDirection = ( ( sortOrder == 1 ) ? "desc " : "asc " );

		if ( columnIndex == 29 )
		{
			// The status column sorts Exception in the opposite direction, then RogueType and
			// LastDetectTime as requested. For example, sortOrder 1 gives "Exception desc ,
			// RogueType asc , LastDetectTime asc ".
			return "Exception " + rDirection + ", RogueType " + direction + ", LastDetectTime " + direction;
		}
		else
		if ( columnIndex == 4 )
		{
			// Column 4 sorts on the numeric IpAddressNum column rather than by its position.
			return "IpAddressNum " + direction;
		}
		else
		{
			// Other columns sort by position; for example, column 7 with sortOrder 2 gives "7 desc
			// ".
			return Integer.toString( columnIndex ) + " " + direction;
		}
	}

	public int getDefaultSortCol()
	{
		return 4;
	}

	public int getDefaultSortOrder()
	{
		return 1;
	}

	public String getTableName()
	{
		// The left join keeps hosts that have no matching OUIs row.
		return ( "Hosts as H left join OUIs on H.OUI = OUIs.OUI" );
	}

	public String getIdColumnName()
	{
		return ( "H.HostId" );
	}

	public Class getDBClass()
	{
		// The Host class is loaded once and then cached in the static field.
		return ( ( hostClass == null ) ?
				 ( hostClass = classForName( "com.torvelia.mcafee.snowcap.db.Host" ) ) : hostClass );
	}

	public String getSelectColumns()
	{
		return "*";
	}

	static Class hostClass;

	// ----------------------------------------------------
	//  Wraps the Class.forName() method.
	// ----------------------------------------------------
	static Class classForName( String className )
	{

		try
		{
			return Class.forName( className );
		}
		catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
