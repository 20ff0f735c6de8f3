package com.torvelia.mcafee.snowcap.db.action;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Actions are the sort of digital response taken in response to a rogue.
 *  The base class provides an interface for serializing/deserializing the actions
 *  to a database.
 * 
 *  The work of interfacing with the database is shared for all
 *  sort of Actions, since they are basically all the same - generic property
 *  tables with data. This minus the actual data naming and transfer is
 *  pushed into this base class.
 */
public abstract class ActionBase implements Serializable {

    // ========================================================================
    // Constants
    // ========================================================================

    public static final int INVALID_ID = -1;

    // Columns
    public static final int COL_ID            = 1;
    /**
     * These are 1-based JDBC positions in a row of "select * from Actions". createActionsByQuery
     * reads by them, so they must follow the table's column order.
     */
    public static final int COL_RESPONSE_ID   = 2;
    public static final int COL_TYPE          = 3;
    public static final int NUM_COLUMNS = 3;

    /**
     * These are parameter positions in SQL_INSERT_SETTING, in ActionSettings column order:
     * ActionId, Name, Value.
     */
    public static final int COL_SETTING_ACTION_ID = 1;
    public static final int COL_SETTING_NAME      = 2;
    public static final int COL_SETTING_VALUE     = 3;
    public static final int NUM_SETTING_COLUMNS = 3;

    // Queries
    public static final String SQL_GET_SETTINGS =
        "select Name,Value from ActionSettings where ActionId = ?";

    public static final String SQL_GET_BY_ID =
        "select * from Actions where ActionId = ?";

    public static final String SQL_GET_BY_RESP =
        "select * from Actions where ResponseId = ?";

    /**
     * Only ResponseId and type are supplied. add reads the generated ActionId back afterwards.
     */
    public static final String SQL_INSERT_ACTION =
        "insert into Actions values (?,?)";

    public static final String SQL_INSERT_SETTING =
        "insert into ActionSettings values (?,?,?)";

    public static final String SQL_DELETE_SETTINGS =
        "delete from ActionSettings where ActionId = ?";

    public static final String SQL_DELETE_ACTION =
        "delete from Actions where ActionId = ?";


    // ========================================================================
    // Members
    // ========================================================================

    private int m_id         = INVALID_ID;
    /**
     * Stays INVALID_ID until the action is stored by add or read by createActionsByQuery.
     */
    private int m_responseId = INVALID_ID;


    // ========================================================================
    // SQL Methods
    // ========================================================================

    /**
     *  Create an action from a particular action id and using a certain action factory.
     *  Returns null if none found.
     */
    public static ActionBase getById( Connection c, int actionId, ActionFactory af )
        throws SQLException, ActionFactoryException, ActionPropertyException {

        // get the action
        ActionBase action = createActionById( c, actionId, af );

        // populate
        if (action != null) {
            // A missing ActionId returns null rather than throwing.
            action.loadSettings( c );
        }

        return action;
    }

    /**
     *  Create an array of actions associated with a particular response.
     */
    public static ActionBase[] getByResponseId( Connection c, int responseId, ActionFactory af )
        throws SQLException, ActionFactoryException, ActionPropertyException {

        // get actions
        ActionBase[] actions = createActionByResponseId( c, responseId, af );

        // now populate actions
        for (int i = 0; i < actions.length; i++) {
            // Each action loads its own settings. An unknown setting name throws and discards the
            // whole result; no matching rows gives an empty array.
            actions[i].loadSettings( c );
        }

        return actions;
    }


    public static void deleteByResponseId( Connection c, int responseId, ActionFactory af )
        throws SQLException, ActionFactoryException, ActionPropertyException {

        // read in actions
        ActionBase[] actions = getByResponseId( c, responseId, af );

        // now delete
        for (int i = 0; i < actions.length; i++) {
            // getByResponseId throws on an unknown type or setting before this loop starts, so
            // such a failure deletes nothing.
            actions[i].delete( c );
        }
    }


    /**
     *  Store self in db.
     */
    public void add( Connection c ) throws SQLException, ActionPropertyException {
        PreparedStatement psInsertAction = null;
        PreparedStatement psGetIdentity = null;

        try {
            psInsertAction = c.prepareStatement(SQL_INSERT_ACTION);
            psInsertAction.setInt( 1, m_responseId );
            psInsertAction.setString( 2, getType() );
            psInsertAction.executeUpdate();

            // now get identity
            psGetIdentity = c.prepareStatement("select @@IDENTITY");
            // @@IDENTITY gives the last identity generated on this connection, here the ActionId
            // of the row just inserted.
            ResultSet identityRS = psGetIdentity.executeQuery();
            if (identityRS.next() != true) {
                throw new SQLException("couldn't get id after Action insert!");
            }
            // The id must be set before update, because update keys every setting row on m_id.
            setId(identityRS.getInt( 1 ));

            // Settings are written through update. For a new id, its delete step matches nothing.
            update( c );
        }
        finally {
            if (psInsertAction != null) {
                psInsertAction.close();
            }
            if (psGetIdentity != null) {
                psGetIdentity.close();
            }
        }
    }
    
    /**
     *  Store current values in db.
     */
    public void update( Connection c ) throws SQLException, ActionPropertyException {
        PreparedStatement psDeleteSettings = null;
        PreparedStatement psInsertSettings = null;

        try {
            // first delete all settings
            psDeleteSettings = c.prepareStatement( SQL_DELETE_SETTINGS );
            // Delete-then-insert makes the stored settings mirror the current properties exactly.
            // Nothing here commits, so atomicity depends on the caller's connection.
            psDeleteSettings.setInt( 1, m_id );
            psDeleteSettings.executeUpdate();

            // now insert each in loop
            psInsertSettings = c.prepareStatement( SQL_INSERT_SETTING );
            for (int i = 0; i < getNumProperties(); i++) {
                // One statement is reused for every property, with all three parameters reset on
                // each pass. Values are stored as text via propToString.
                psInsertSettings.setInt(    COL_SETTING_ACTION_ID, m_id );
                psInsertSettings.setString( COL_SETTING_NAME,      getPropertyName(i) );
                psInsertSettings.setString( COL_SETTING_VALUE,     getPropertyAsString(i) );
                psInsertSettings.executeUpdate();
            }
        }
        finally {
            if (psDeleteSettings != null) {
                psDeleteSettings.close();
            }
            if (psInsertSettings != null) {
                psInsertSettings.close();
            }
        }
    }


    /**
     *  Delete all settings and ourselves form db.
     */
    public void delete( Connection c ) throws SQLException {
        PreparedStatement psDeleteSettings = null;
        PreparedStatement psDeleteAction   = null;

        try {
            // Settings are removed before their Actions row so none is left pointing at a deleted
            // ActionId.
            psDeleteSettings = c.prepareStatement(SQL_DELETE_SETTINGS);
            psDeleteSettings.setInt(1, m_id);
            psDeleteSettings.executeUpdate();
            
            psDeleteAction = c.prepareStatement(SQL_DELETE_ACTION);
            psDeleteAction.setInt(1, m_id);
            psDeleteAction.executeUpdate();
        }
        finally {
            if (psDeleteSettings != null) {
                psDeleteSettings.close();
            }
            if (psDeleteAction != null) {
                psDeleteAction.close();
            }
        }
    }


    /**
     *  Load all settings from db.
     */
    public void loadSettings( Connection c ) throws SQLException, ActionPropertyException {
        PreparedStatement psGetSettings = null;

        try {
            psGetSettings = c.prepareStatement( SQL_GET_SETTINGS );
            psGetSettings.setInt( 1, m_id);
            ResultSet rs = psGetSettings.executeQuery();

            while (rs.next()) {

                final String name  = rs.getString(1);
                final String value = rs.getString(2);
                // Settings are applied by name in result order. An unknown name throws
                // ActionPropertyException and leaves the action partly loaded.
                setPropertyAsString( name, value );
            }
        }
        finally {
            if (psGetSettings != null) {
                psGetSettings.close();
            }
        }
    }

    /**
     * Return the type, i.e. the name of the action class.
     * This is all that will be saved in the Action table.
     */
    public abstract String getType();

    /**
     * How many properties of this type?
     */
    public abstract int getNumProperties();

    /**
     * Return the name of the property by its index (0 based).
     */
    public abstract String getPropertyName(int i);


    /**
     *  Return true if this hit is a rogue to which this
     *  action type takes action, false otherwise.
     */
    public abstract boolean appliesToStatus( int status );


    /**
     * Return the property index given its name.
     */
    public int getPropertyIndex(String name) throws ActionPropertyException {
        // -1 is never returned, since an unknown name throws below. Matching is exact and
        // case-sensitive, and the first match wins.
        int result = -1;  // error
        for (int i = 0; i < getNumProperties(); i++) {
            if (getPropertyName(i).equals(name)) {
                result = i;
                break;
            }
        }
        if (result == -1) {
            throw new ActionPropertyException( "Invalid proeprty name:" + name );
        }
        
        return result;
    }


    /**
     *  Get the property with the specified index.
     */
    public Object getProperty(int i) throws ActionPropertyException {
        String propName = "";
        try {
            // The assert runs only with -ea. Otherwise an out-of-range index fails inside
            // getPropertyName and is wrapped below.
            assert(i >= 0 && i < getNumProperties());
            propName = getPropertyName(i);
            // The name forms the getter, so "Age" calls getAge(), and an int result comes back as
            // an Integer. A missing getter, or an exception thrown inside one (arriving as
            // InvocationTargetException), is wrapped.
            Method getter = getClass().getMethod("get" + propName, null);
            Object value  = getter.invoke(this);
            return value;
        }
        catch (Exception e) {
            throw new ActionPropertyException( "Error accessing property:" + propName + "(" + i + ")", e);
        }
    }

    public String getPropertyAsString( int i ) throws ActionPropertyException {
        // The value must be non-null, because the default propToString calls toString on it.
        return propToString( i, getProperty(i) );
    }



    /**
     *  Set the property with the specified index.
     */
    public void setProperty(int i, Object value) throws ActionPropertyException {
        // value.getClass() below picks the setter, so null is skipped and the property keeps its
        // current value.
        if (value == null) return;  // ignore if null.

        String propName = "";
        try {
            assert(i >= 0 && i < getNumProperties());
            propName = getPropertyName(i);

            Class classes[] = new Class[1];
            classes[0] = value.getClass();
            // The setter is matched on the exact runtime class of value. An Integer finds
            // setAge(Integer) but not setAge(int).
            Method setter = getClass().getMethod("set" + propName, classes);

            Object args[] = new Object[1];
            args[0] = value;

            setter.invoke(this, args);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new ActionPropertyException( "Error setting property:" + propName + "(" + i + ")", e);
        }

    }

    public void setProperty( String name, Object value ) throws ActionPropertyException {
        setProperty( getPropertyIndex(name), value );
    }

    public void setPropertyAsString( int i, String value ) throws ActionPropertyException {
        setProperty( i, stringToProp(i,value) );
    }
    public void setPropertyAsString( String name, String value ) throws ActionPropertyException {
        setPropertyAsString( getPropertyIndex(name), value );
    }


    /**
     *  Convert a property value to a String. Default implementation - may be overridden.
     */
    protected String propToString( int i, Object prop ) {
        // A string - override for other types.
        return prop.toString();
    }

    protected Object stringToProp( int i, String s ) throws ActionPropertyException {
        // try to convert based on the class of getProperty(i).

        Object prop = getProperty( i );
        // The target type comes from the current value, so a null current value falls back to the
        // raw string. Boolean.valueOf gives true only for "true" in any case, so "yes" becomes
        // false. Non-numeric text makes parseInt throw NumberFormatException, which is not
        // wrapped.
        if (prop instanceof String) return s;
        if (prop instanceof Integer) return new Integer(Integer.parseInt(s));
        if (prop instanceof Boolean) return Boolean.valueOf(s);

        return s;  // fall back to the raw string.
    }

    
    // ========================================================================
    // Accessors
    // ========================================================================

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        m_id = id;
    }

    
    // ========================================================================
    // Utils
    // ========================================================================

    private static final ActionBase createActionById( Connection c, int actionId, ActionFactory af )
        throws SQLException, ActionFactoryException {

        // get actions
        ActionBase[] actions = createActionsByQuery( c, SQL_GET_BY_ID, actionId, af );
        // Only the first row is used.
        if (actions.length == 0) return null;

        // return first.
        return actions[0];
    }

    private static final ActionBase[] createActionByResponseId( Connection c, int responseId, ActionFactory af )
        throws SQLException, ActionFactoryException {

        // get actions
        return createActionsByQuery( c, SQL_GET_BY_RESP, responseId, af );
    }


    private static final ActionBase[] createActionsByQuery( Connection c, String query, int qid, ActionFactory af )
        throws SQLException, ActionFactoryException {

        PreparedStatement psGetActions = null;
        try {
            psGetActions = c.prepareStatement( query );
            psGetActions.setInt(1, qid);
            ResultSet rs = psGetActions.executeQuery();

            Vector vectActions = new Vector();
            while (rs.next()) {

                // Read by position, so these rely on the Actions column order: ActionId,
                // ResponseId, type.
                final int aid = rs.getInt(COL_ID);
                final int rid = rs.getInt(COL_RESPONSE_ID);
                final String type = rs.getString(COL_TYPE);

                // af must hold an entry for every stored type. An unregistered type throws, and no
                // actions are returned.
                ActionBase action = af.create(type);
                action.setId(aid);
                action.setResponseId(rid);

                vectActions.add( action );
            }

            // Empty when no row matches.
            return (ActionBase[]) vectActions.toArray(new ActionBase[0]);
        }
        finally {
            if (psGetActions != null) {
                psGetActions.close();
            }
        }
    }


    public int getResponseId() {
        return m_responseId;
    }

    public void setResponseId(int responseId) {
        m_responseId = responseId;
    }
 }
