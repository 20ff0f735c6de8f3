/*
 * Adapts one EventLog row for a tabular display. setDbo supplies the row, the property methods
 * turn a property index into display text, and the header methods look up a localized header keyed
 * by the property's name. isPropertyDisplayable gates each column through the boolean table. The
 * remaining methods give the table, id column, select list, default sort and ORDER BY text that a
 * query for this view needs. The full and truncated variants of both property and header return
 * the same text.
 */
package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.lang.reflect.InvocationTargetException;

public class EventLogPropDisplay implements PropDisplay {
    EventLog m_dbo;
    private String m_lang = null;
    /**
     * Indexed by property number; only indexes 2, 8, 9, 12, 14 and 15 are shown. The array length
     * also bounds the valid header indexes.
     */
    public static final boolean[] DISPLAYABLE_PROPERTIES =
        {
    false, false, true, false, false, false, false, false, true, true, false, false, true, false, true,
    true };

    /**
     * @return the current DatabaseObject, or null.
     */
    public DatabaseObject getDbo() {
        return m_dbo;
    }

    public void setDbo(DatabaseObject dbo) {
        m_dbo = (EventLog) dbo;
    }

    public EventLogPropDisplay(String languageID) {
        m_lang = languageID;
    }

    /**
     * Returns the localized "na" string when no row has been set, and also whenever the computed
     * text ends up empty.
     */
    public String getTruncatedProperty(int index)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String naStr = Resource.getString("eventdetailpropdisplay_na", m_lang);
        if (m_dbo == null) {
            return naStr;
        }

        String propStr;
        switch (index) {
            // Index 14 shows the event's type as localized text rather than the stored property
            // value.
            case 14:
                propStr = EventTypes.asString(m_dbo.getType(), m_lang);
                break;

            default:
                Object prop = m_dbo.getProperty(index);
                if (prop == null) {
                    // For event type 2, a null value at index 9, 12 or 15 reads as "undefined".
                    // Any other null becomes empty and is then shown as n/a.
                    if ((index == 9 || index == 15 || index == 12) && (m_dbo.getType() == 2)) {
                        propStr = Resource.getString("eventdetailpropdisplay_undefined", m_lang);
                    } else {
                        propStr = "";
                    }
                } else {
                    propStr = prop.toString();
                }
                break;
        }

        // A property whose toString is empty is also replaced by n/a.
        if (propStr.length() == 0) {
            propStr = naStr;
        }
        return propStr;
    }

    public String getFullHeader(int index) {
        String retStr = "";
        // Only indexes 1 through 15 get a header; 0 and anything out of range yield an empty
        // string.
        if (index > 0 && index < DISPLAYABLE_PROPERTIES.length) {
            retStr = Resource.getString("eventdetailpropdisplay_" + EventLog.PROPERTY_NAMES[index], m_lang);
        }
        return retStr;
    }

    public String getFullProperty(int index)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, IPFormatException {
        return this.getTruncatedProperty(index);
    }

    public String getTruncatedHeader(int index) {
        return this.getFullHeader(index);
    }

    public boolean isPropertyDisplayable(int propertyIndex) {
        if (propertyIndex <= 0 || propertyIndex >= DISPLAYABLE_PROPERTIES.length) {
            return false;
        }
        return DISPLAYABLE_PROPERTIES[propertyIndex];
    }

    public int getRowStyle() {
        return 0;
    }

    // -----------------------------------------
    // Returns an order by clause to be used in
    // a sql query statement.
    // -----------------------------------------
    public String getOrderByClause(int columnIndex, int sortOrder) {
        // -----------------------------------------------
        // Maps some display column indexes to the
        // Event Log columns to sort on.
        // -----------------------------------------------
        int indx = columnIndex;
        // Display columns 13, 14 and 15 sort on result columns 2, 3 and 10; every other index
        // sorts on its own position. For example, column 15 gives " order by 10 " followed by the
        // direction from QueryUtil.
        switch (columnIndex) {
            case 13:
                indx = 2;
                break;
            case 14:
                indx = 3;
                break;
            case 15:
                indx = 10;
                break;
            default:
                indx = columnIndex;
                break;
        }

        return " order by " + indx + " " + QueryUtil.getOrder(sortOrder);
    }

    public int getDefaultSortCol() {
        return 2;
    }

    public int getDefaultSortOrder() {
        return 2;
    }

    public String getTableName() {
        return ("EventLog as E");
    }

    public String getIdColumnName() {
        return ("E.EventLogId");
    }

    public Class getDBClass() {
        // Loads the EventLog class on the first call and caches it in the static field for later
        // calls.
        return ((eventLogClass == null) ?
                (eventLogClass = classForName("com.torvelia.mcafee.snowcap.db.EventLog")) : eventLogClass);
    }

    public String getSelectColumns() {
        return "*";
    }

    static Class eventLogClass;

    // ----------------------------------------------------
    // Wraps the Class.forName() method.
    // ----------------------------------------------------
    static Class classForName(String className) {

        // Turns the checked ClassNotFoundException into an Error, so callers declare nothing.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
