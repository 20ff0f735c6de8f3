package com.torvelia.mcafee.common.db.destination;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.SimpleTable;
import com.torvelia.mcafee.common.util.Resource;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * An abstract table class that has 3 important columns: ID, Name, and [other].
 * This class is abstract because getThirdColumnLabel and getThirdColumnName are abstract.
 * The value for Name is set using our setName() function.  The 3rd column's value is
 * accessed through the get/set methods named after the column.
 */
public abstract class DestinationTable extends SimpleTable
{
    private static Logger m_log = Logger.getLogger(DestinationTable.class);

    public abstract String getThirdColumnLabel(String locale);

    public abstract String getThirdColumnName();

    /**
     * Tries to invoke the get method for the third column.
     * If there are no accessor methods, then an empty string is returned.
     */
    public String getThirdColumnValue()
    {
        String rv = "";
        try {
            // getProperty takes the column name, for example "EmailAddress" on a Contact. Any
            // failure, including a non-String value, leaves "".
            rv = (String)getProperty(getThirdColumnName());
        } catch (Exception ignored) {
        }
        return rv;
    }

    /**
     * Invokes the set method for the third column through reflection.
     * Errors are logged, not thrown.
     */
    public void setThirdColumnValue(String newVal)
    {
        Method mtd;
        String mtdName = "set" + getThirdColumnName();
        m_log.debug("Looking for method named: " + mtdName + " to evaluate");
        try {
            // Looks up a public one-argument String setter named "set" plus the column name, for
            // example setEmailAddress on a Contact. A missing setter is logged and the value is
            // dropped.
            mtd = getClass().getMethod(mtdName, new Class[] { String.class });
            if (mtd != null) {
                m_log.debug("Invoking method: " + mtdName + " with parameter: " + newVal);
                mtd.invoke(this, new Object[] { newVal });
            }
        } catch (Exception e) {
            m_log.error("", e);
        }
    }

    /**
     * Provides an INSERT command for use by derived classes.
     * @return INSERT command string.
     */
    public String getInsertSql()
    {
        StringBuffer querysb = new StringBuffer();
        querysb.append("insert into ").append(getTable());
        // Only two columns are inserted: slot 1 comes from the parent class, slot 2 is the
        // third-column value.
        querysb.append(" values(?, ?)");
        return querysb.toString();
    }

    /**
     * Extending method to put in the 2nd value for the member 2 attributes
     * (e.g. email or reply-to value).
     * @param stmt
     * @throws SQLException
     */
    public void prepareInsert(PreparedStatement stmt) throws SQLException
    {
        super.prepareInsert(stmt);
        stmt.setString(2, getThirdColumnValue());
    }

    /**
     * Update statement.
     * @return
     */
    public String getUpdateSql()
    {
        StringBuffer querysb = new StringBuffer();
        // Name column first.
        querysb.append("update ").append(getTable()).append(" set Name=?, ");
        // The column order must match prepareInsert's slots 1 and 2, since prepareUpdate reuses
        // it; the ID goes in slot 3.
        querysb.append(getThirdColumnName()).append("=? ");
        // Where clause
        querysb.append("where ").append(getTable()).append("Id=?");
        return querysb.toString();
    }

    public void prepareUpdate(PreparedStatement stmt) throws SQLException
    {
        prepareInsert(stmt);
        stmt.setLong(3, this.getId());
    }

    public void setValues(ResultSet rs) throws SQLException
    {
        super.setValues(rs);
        //3rd col is always 3
        setThirdColumnValue(rs.getString(3));
    }

    public final static DestinationTable getByIdAsDestinationTable(Connection conn, String dtName, long id, Class dtSubclass)
        throws SQLException
    {
        DestinationTable contact;
        PreparedStatement pstmt = null;
        try {
            // dtName goes into the SQL text as is; only the ID is bound as a parameter.
            String q = "select * from " + dtName + " where " + dtName + "Id=?";
            pstmt = conn.prepareStatement(q);
            pstmt.setLong(1, id);

            Vector contactVec = DatabaseObject.getByQuery(conn, pstmt, dtSubclass, 1, 1);
            if (contactVec.size() == 0) {
                // Unlike Contact.getById, a missing row throws here and never returns null.
                throw new SQLException(Resource.formatString("simpletable_zero_rows", new Object[] {new Long(id), dtName}));
            }
            if (contactVec.size() > 1) {
                throw new SQLException(Resource.formatString("db_morethan_one", new Object[] {new Long(id), dtName}));
            }
            contact = (DestinationTable)contactVec.firstElement();

        } finally {
            DatabaseUtil.close(pstmt);
            pstmt = null;
        }

        return contact;

    }
}
