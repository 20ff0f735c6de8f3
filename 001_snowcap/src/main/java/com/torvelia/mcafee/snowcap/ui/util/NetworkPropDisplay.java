/*
 * Adapts one Network database object for table display in a given language. It turns numbered
 * properties into text, gives localized headers for the columns flagged in DISPLAYABLE_PROPERTIES,
 * picks a row style from the network status, and builds ORDER BY fragments for the Networks table.
 * setDbo must be called with a Network before getTruncatedProperty, getFullProperty or
 * getRowStyle, since they read m_dbo. The full and truncated variants return the same text.
 */
package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.NetworkStatus;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;

public class NetworkPropDisplay implements PropDisplay
{
    /**
     * Set only through setDbo, which casts to Network, so passing any other DatabaseObject type
     * throws ClassCastException there.
     */
    Network m_dbo;
    /**
     * Language passed to NetworkStatus and Resource lookups for localized text.
     */
    private String m_lang;

    public DatabaseObject getDbo()
    {
        return m_dbo;
    }

    public void setDbo(DatabaseObject dbo)
    {
        m_dbo = (Network) dbo;
    }

    public NetworkPropDisplay(String lang)
    {
        m_lang = lang;
    }

    /**
     *  Returns the property as display text.
     *  The status is localized, timestamps are formatted and
     *  other values are HTML-escaped.
     */
    @Override
    public String getTruncatedProperty(int index) throws
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, IPFormatException
    {
        Object prop;
        // Properties are numbered from 1 up to getNumProperties.
        assert (index > 0 && index <= m_dbo.getNumProperties());

        prop = m_dbo.getProperty(index);

        // Index 9 is tested first, so the status is always shown as localized text from getStatus,
        // never as the raw property or a formatted timestamp.
        if (index == 9) 
        {
                return NetworkStatus.asString(m_dbo.getStatus(), m_lang);
        }
        else if (prop instanceof java.sql.Timestamp)
        {
            return StringUtil.formatDateTime((Timestamp) m_dbo.getProperty(index));
        }
        else if (index == 6)
        {
            // Index 6 shows the numeric form from getNetworkAddressNum instead of the property
            // value, unless that property is a Timestamp, which the earlier branch catches.
            return Long.toString(m_dbo.getNetworkAddressNum());
        }
        else
        {
            // A null property is shown as an empty string.
            return StringUtil.safeHtml(
                    prop == null ? "" : prop.toString());
        }
    }

    /**
     * Returns the localized full version of the column property header
     */
    @Override
    public String getFullHeader(int index)
    {
        if (isPropertyDisplayable(index) == true)
        {
            // The key joins a prefix with the property name, so index 2 looks up
            // "networkpropdisplay_" followed by PROPERTY_NAMES[2].
            return Resource.getString(
                    "networkpropdisplay_"
                    + Network.PROPERTY_NAMES[index], m_lang);
        }
        else
        {
            return "";
        }
    }

    /**
     * getFullProperty returns the same data as getTruncatedProperty
     */
    @Override
    public String getFullProperty(int index) throws
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, IPFormatException
    {
        return getTruncatedProperty(index);
    }

    /**
     * Returns the same header as getFullHeader
     */
    public String getTruncatedHeader(int index)
    {
        return getFullHeader(index);
    }

    /**
     * Tells if a particular network property is displayed
     */
    @Override
    public boolean isPropertyDisplayable(int index)
    {
        // Indexes past the 11-entry table count as hidden instead of throwing.
        if (index >= DISPLAYABLE_PROPERTIES.length)
        {
            return false;
        }
        else
        {
            return DISPLAYABLE_PROPERTIES[index];
        }
    }

    /**
     * Maps the status of the Network to a row style
     */
    @Override
    public int getRowStyle()
    {
        // Status 0 gives style 4 and status 2 gives style 7. Status 1 and any other value give
        // style 1.
        switch (m_dbo.getStatus())
        {
            case 0:
                return 4;
            case 1:
                return 1;
            case 2:
                return 7;
        }
        return 1;
    }

    /**
     * Returns the order by clause
     * @param col
     * @param order
     * @return String
     */
    @Override
    public String getOrderByClause(int col, int order)
    {   
        assert (col > 0 && col <= 10);
        assert (order == 1 || 
                order == 2);
        
        // The trailing space is kept in every result, so column 5 with order 2 yields "5 desc ".
        String orderExpr = (order == 1) ? "asc " : "desc ";

        // Columns 8 and 9 both sort on max(LastCommunicationTime) and column 7 on
        // count(S.SensorID). Column 4 sorts by column position 6, and column 10 sorts by position
        // 6 and then 3. Any other column sorts by its own position.
        if (col == 8)
            return new StringBuffer().append("max(LastCommunicationTime) ").append(orderExpr).toString();
        else if (col == 7)
            return new StringBuffer().append("count(S.SensorID) ").append(orderExpr).toString();
        else if (col == 9)
            return new StringBuffer().append("max(LastCommunicationTime) ").append(orderExpr).toString();
        else if (col == 4)
            return new StringBuffer().append(Integer.toString(6)).append(" ").append(orderExpr).toString();
        else if (col == 10)
            return new StringBuffer().append(Integer.toString(6)).append(" ").
                    append(orderExpr).append(", ").append(Integer.toString(3)).
                    append(" ").append(orderExpr).toString();
        else // order by column number
            return new StringBuffer().append(Integer.toString(col)).append(" ").append(orderExpr).toString();
    }

    @Override
    public int getDefaultSortCol()
    {
        // With the default order 1 this gives the clause "6 asc , 3 asc ".
        return 10;
    }

    @Override
    public int getDefaultSortOrder()
    {
        return 1;
    }

    public String getTableName()
    {
        return "Networks";
    }

    public String getIdColumnName()
    {
        return "NetworkId";
    }

    public Class getDBClass()
    {
        // Loads the class on first call and caches it in the static field. Later calls reuse that
        // cached class.
        return networkClass == null
                ? (networkClass = loadClass("com.torvelia.mcafee.snowcap.db.Network"))
                : networkClass;
    }

    public String getSelectColumns()
    {
        return "*";
    }

    static Class networkPropDisplayClass;
    static Class networkClass;

    static Class loadClass(String name)
	{
        try
		{
            return Class.forName(name);
        }
		catch (ClassNotFoundException e)
		{
            // A missing class surfaces as an Error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }	

	/**
	 * Indexed by property number, so only properties 2, 7, 8, 9 and 10 get headers.
	 */
	public static final boolean DISPLAYABLE_PROPERTIES[] = {
		false,
		false,
		true,
		false,
		false,
		false,
		false,
		true,
		true,
		true,
		true
		};
}
