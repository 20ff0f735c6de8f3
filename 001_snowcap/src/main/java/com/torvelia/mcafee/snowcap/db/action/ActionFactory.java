/*
 * Maps action type names to class names and creates ActionBase subclasses by reflection. The
 * mapping is an ordered list filled by register calls or by load. load reads every row of the
 * ActionClasses table and replaces whatever was there. create looks a type up by name and builds a
 * new instance through the class's no-argument constructor, while createAll builds one instance
 * per entry in list order. The index-based getters enumerate entries in that same order.
 */
package com.torvelia.mcafee.snowcap.db.action;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ActionFactory {

    // ========================================================================
    // Members
    // ========================================================================

    private static class CreateInfo {
        public String m_type;
        public String m_className;

        public CreateInfo(String type, String className) {
            m_type = type;
            m_className = className;
        }
    }

    /**
     * Entries stay in registration order and duplicate types are kept; create returns the first
     * match.
     */
    private ArrayList m_createInfo = new ArrayList();


    // ========================================================================
    // Constructors
    // ========================================================================

    public ActionFactory() {
    }

    public ActionFactory( Connection c ) throws SQLException {
        load(c);
    }


    // ========================================================================
    // Management
    // ========================================================================

    /**
     *  Load the factory with information from the db.
     *  Discard previous info.
     */
    public void load( Connection c ) throws SQLException {
        Statement st = null;
        // The list is cleared before the query, so a failing query leaves the factory empty rather
        // than holding old entries.
        m_createInfo.clear();

        try {
            st = c.createStatement();
            ResultSet rs = st.executeQuery( "select * from ActionClasses");
            while (rs.next()) {
                // Column 1 is read as the type name and column 2 as the class name.
                register( rs.getString(1), rs.getString(2) );
            }
        }
        finally {
            if (st!=null) {
                st.close();
            }
        }
    }

    public ActionBase create( String type ) throws ActionFactoryException {
        for (int i = 0; i < m_createInfo.size(); i++) {
            CreateInfo ci = (CreateInfo) m_createInfo.get(i);
            if (ci.m_type.equals(type)) {
                return create( ci );
            }
        }
        // Reached when no entry's type equals the given name, including when nothing has been
        // registered.
        throw new ActionFactoryException( "Could not find creation information for action type:" + type );
    }

    private ActionBase create( CreateInfo ci ) throws ActionFactoryException {
        try {
            Class clazz = Class.forName( ci.m_className );
            // Needs a public no-argument constructor; a missing class, a failing construction or a
            // class that is not an ActionBase is wrapped in ActionFactoryException.
            Object obj = clazz.newInstance();
            return (ActionBase) obj;
        }
        catch (Exception e) {
            throw new ActionFactoryException( "Error creating Action class:" + ci.m_className, e);
        }
    }



    public ActionBase[] createAll() throws ActionFactoryException  {
        Vector vect = new Vector();
        ActionBase[] dummyArray = new ActionBase[0];
        
        for (int i = 0; i < m_createInfo.size(); i++) {
            // One failing entry aborts the whole call with its ActionFactoryException.
            final ActionBase action = create( (CreateInfo) m_createInfo.get(i) );
            vect.add( action );
        }

        return (ActionBase[]) vect.toArray(dummyArray);
    }

    public final void register(String type, String className) {
        m_createInfo.add( new CreateInfo( type, className ) );
    }


    public int getNumActions() {
        return m_createInfo.size();
    }
    public String getTypeName( int i ) {
        return ((CreateInfo) m_createInfo.get(i)).m_type;
    }
    public String getClassName( int i ) {
        return ((CreateInfo) m_createInfo.get(i)).m_className;
    }
}
