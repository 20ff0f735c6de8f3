package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.util.IPFormatException;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.ActionStatusTypes;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.lang.reflect.InvocationTargetException;

/**
 * Display adapter for ActionStatus rows, addressed by property index; empty values are shown as a
 * localized placeholder.
 */
public class ActionStatusPropDisplay implements PropDisplay {

    ActionStatus m_dbo;
    private String m_lang = null;

    public DatabaseObject getDbo() {
        return m_dbo;
    }

    public void setDbo(DatabaseObject dbo) {
        this.m_dbo = (ActionStatus) dbo;
    }

    public ActionStatusPropDisplay(String _lang) {
        m_lang = _lang;
    }

    /**
     * This is simply an override to let us customize the HTML when a value is
     * empty
     */
    public String getTruncatedProperty(int index) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // begin with the default value
        String ret = Resource.getString("actionstatuspropdisplay_na", m_lang);

        // With no row set, the localized placeholder is returned.
        if (m_dbo != null) {
            // set the return value if the method returns a non-null & non-zero
            // length result; otherwise,
            // accept the default

            String val = null;
            switch (index) {
                // Indices 26, 24, 20 and 14 hold stored codes that are turned into localized text;
                // every other index is shown through its raw property value.
                case 26:
                    val = m_dbo.getType();
                    if (val != null) {
                        val = Resource.getDataString(val, m_lang);
                    }
                    break;

                case 24:
                    val = m_dbo.getDescription(m_lang);
                    break;

                case 20:
                    Integer is = m_dbo.getStatus();
                    if (is != null) {
                        val = ActionStatusTypes.asString(is, m_lang);
                    }
                    break;

                case 14:
                    val = EventTypes.asString(m_dbo.getEventLogType(), m_lang);
                    break;

                default:
                    Object prop = m_dbo.getProperty(index);
                    if (prop == null) {
                        val = "";
                    } else {
                        val = prop.toString();
                    }
            }

            // A null or empty result keeps the placeholder, so the default case's "" also shows
            // the placeholder.
            if (val != null && val.length() > 0) {
                ret = val;
            }
        }

        // Every returned value, including the placeholder, is HTML-escaped.
        return StringUtil.safeHtml(ret);
    }


    public String getFullProperty(int index) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException, IPFormatException {
        return getTruncatedProperty(index);
    }

    /**
     * Display the user friendly name for the property found at the given index.
     * The list of possible properties is found in the PROPERTY_NAMES array
     * which resides in the database class for the given PropDisplay object.
     */
    public String getFullHeader(int index) {
        String s = "";
        // do a bounds check on the index; if it's not acceptable, return the
        // empty string
        if (index > 0 && index < DISPLAYABLE_PROPERTIES.length) {
            s = Resource.getString("actionstatuspropdisplay_" + ActionStatus.PROPERTY_NAMES[index], m_lang);
        }
        return s;
    }

    /*
     * @see PropDisplay#getFullHeader(int)
     */
    public String getTruncatedHeader(int index) {
        // there is no distinction between these two header types.
        // simply call getFullHeader() here:
        return getFullHeader(index);
    }

    /**
     * One flag per ActionStatus property index (27 entries, indices 0 to 26); it must stay aligned
     * with ActionStatus.PROPERTY_NAMES.
     */
    public static final boolean[] DISPLAYABLE_PROPERTIES =
        {
            false,false,false,false, false,false,false,false,
            true,true,false,false, false,false,true,true,
            true,false,false,true, true,false,false,false,
            true,true,true };

    /**
     * If the specified property for this class should be displayed in a
     * PropertyContainer, returns TRUE. Otherwise, returns FALSE.
     * 
     * @param index
     *            the property index
     * @return Returns TRUE if the specified property for this class should be
     *         displayed
     */
    public boolean isPropertyDisplayable(int index) {
        boolean ret = false;

        // do a bounds check on the index; if it's not acceptable, return
        // false
        if (index > 0 && index < DISPLAYABLE_PROPERTIES.length) {
            ret = DISPLAYABLE_PROPERTIES[index];
        }
        return ret;
    }

    public int getRowStyle() {
        return 0;
    }

    public String getOrderByClause(int leadingSort, int order) {
        int sort;
        switch (leadingSort) {
            // Maps a property index to an SQL column position for sorting; 26 and 24 both sort by
            // position 6, and unmapped indices are used directly as positions.
            case 20:
                sort = 7;
                break;

            case 26:
            case 24:
                sort = 6;
                break;

            case 25:
                sort = 18;
                break;

            default:
                sort = leadingSort;
        }
        // The sort value is always an int, so only a number reaches the SQL text from here.
        return " order by " + sort + " " + QueryUtil.getOrder(order);
    }

    public int getDefaultSortCol() {
        return 8;
    }

    public int getDefaultSortOrder() {
        return 2;
    }

    public String getTableName() {
        // Left joins keep action rows whose event, host, network or sensor is missing; those
        // joined columns come back null.
        return "ActionStatus as A "
                + "left join EventLog as E on A.EventLogId=E.EventLogId "
                + "left join Hosts as H on A.TargetHostId=H.HostID "
                + "left join Networks as N on A.TargetNetworkId=N.NetworkId "
                + "left join Sensors as S on A.TargetSensorId=S.SensorId  ";
    }


    /**
     * Determine the column name for the query return items corresponding toe
     * the rows displayed. It is important that this value be set to unique
     * values within the table(s) used for the query.
     * 
     * @return the name of the column holding an id corresponding to the rows
     *         displayed
     */
    public String getIdColumnName() {
        return "ActionStatusId";
    }


    static Class actionStatusClass;

    public Class getDBClass() {
        // Lazily cached without synchronization; concurrent first calls can both load the class,
        // which yields the same Class object.
        if (actionStatusClass == null) {
            actionStatusClass = loadClass("com.torvelia.mcafee.snowcap.db.ActionStatus");
        }
        return actionStatusClass;
    }


    /**
     * Returns the DB columns selected from the joined tables.
     */
    public String getSelectColumns() {
        return "A.*,"
            +" E.Type, E.CreateTime,"
            +" H.FriendlyName,"
            +" N.SubnetMask,"
            +" N.NetworkAddress,"
            +" S.SensorName";
    }

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
