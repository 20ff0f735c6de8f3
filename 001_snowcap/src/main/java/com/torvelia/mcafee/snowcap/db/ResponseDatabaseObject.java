package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactory;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * One row of the Responses table. Columns are read by position, COL_ID to COL_RESPONSE_ORDER, in
 * table order.
 */
public class ResponseDatabaseObject extends DatabaseObject
	implements Serializable {
    public static final int  COL_ID                    =  1;
    public static final int  COL_NAME                  =  2;
    public static final int  COL_ENABLED               =  3;
    public static final int  COL_CONDITION             =  4;
    public static final int  COL_EVENT_TYPE            =  5;
    public static final int  COL_RESPONSE_ORDER        =  6;

    public static final int  NUM_COLUMNS               =  6;

    public static final int  MAX_LEN_NAME              = 255;
    public static final int  MAX_LEN_COND              = 4000;

    /**
     * -1 marks an id or order not yet assigned. The static add replaces INVALID_ORDER before
     * storing the object.
     */
    public static final int INVALID_ID                 = -1;
    public static final int INVALID_ORDER              = -1;

    public static final String RESPONSE_ORDER_BY_CLAUSE =
    	"order by ResponseOrder ";

	private int     m_id             = INVALID_ID;
	private String  m_name           = "";
	private String  m_condition      = "";
	private boolean m_enabled        = true;
	private int     m_eventType      = 0;
	private int     m_responseOrder  = INVALID_ORDER;

	// Get/set methods.
	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		m_id = id;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name ) {
		m_name = name;
	}
	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean val) {
		m_enabled = val;
	}

	public String getCondition() {
		return m_condition;
	}

	public void setCondition(String cond) {
		m_condition = cond;
	}

	public int getEventType() {
		return m_eventType;
	}

	public void setEventType(final int eventType) {
		m_eventType = eventType;
	}

	public int getResponseOrder() {
		return m_responseOrder;
	}

	public void setResponseOrder(final int responseOrder) {
		m_responseOrder = responseOrder;
	}

    public String getInsertSql() {
        // The five placeholders are filled by prepareInsert in the order name, enabled, condition,
        // event type, response order.
        return "insert into Responses values (?,?,?,?,?)";
    }

    public String getUpdateSql() {
        return "update Responses set Name=?, Enabled=?, "
            + "Condition=?, EventType=?, ResponseOrder=? "
            + " where ResponseID=? ";
    }

    public void prepareInsert(PreparedStatement pstmt) throws SQLException {

        int col=1;
        // Name and condition are passed with their column limits of 255 and 4000.
        setParam(pstmt, col++, m_name, MAX_LEN_NAME);
        setParam(pstmt, col++, m_enabled);
        setParam(pstmt, col++, m_condition, MAX_LEN_COND);
        setParam(pstmt, col++, m_eventType);
        setParam(pstmt, col++, m_responseOrder);
    }

    public void prepareUpdate(PreparedStatement pstmt) throws SQLException {

    	// Parameters 1 to 5 follow the Name through ResponseOrder order of the update statement,
    	// so that statement's column order must stay in step with prepareInsert.
    	prepareInsert(pstmt);
    	// the ResponseID parameter follows the five value parameters
    	setParam(pstmt, 6, m_id);
    }

    public static final ResponseDatabaseObject[] getByQuery(
    	Connection conn, String sql)
    throws SQLException {
    	// A start of 1 with a count of -1 returns every row.
    	return getByQuery(
    		conn, sql,
    		1, -1 // Get all rows.
    	);
    }

    public static final ResponseDatabaseObject[] getByQuery(
    	Connection conn, String sql, int start, int count)
    throws SQLException {
    	Collection cResult = DatabaseObject.getByQuery(
    		conn, sql,
    		ResponseDatabaseObject.class,
    		start,
    		count
    	);
    	return (ResponseDatabaseObject[]) cResult.toArray(
    		new ResponseDatabaseObject[0]
    	);
    }



    /** Get all response objects in the database.
     * No guaranteed order.
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getAll(Connection conn )
    throws SQLException {
    	return getAll(conn, "");
    }




    /** Get all response objects in the database,
     * ordered by the given order by clause.
     *
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getAll(
    	Connection conn, String sOrderBy)
    throws SQLException {
    	// sOrderBy is appended as given; an empty string leaves the order undefined.
    	String sql =
    		 "select * from Responses "
    		 + sOrderBy;
    	return getByQuery(conn, sql);
    }



    /** Get all response objects in the database.
     * in order of response order.
     *
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getAllInOrder(
    	Connection conn )
    throws SQLException {
    	return getAll(conn, RESPONSE_ORDER_BY_CLAUSE);
    }



    /** Get all response objects in the database for which
     * Enabled column value is true.
     * No guaranteed ordering.
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getEnabled(
    	Connection conn )
    throws SQLException {
    	return getEnabled(conn, "");
    }



    /** Get all response objects in the database for which
     * Enabled column value is true,
     * ordered by the given order by clause.
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getEnabled(
    	Connection conn, String sOrderBy )
    throws SQLException {
    	String sql =
    		 "select * from Responses where Enabled = 1 "
    		 + sOrderBy;
    	return getByQuery(conn, sql);
    }



    /** Get all response objects in the database for which
     * Enabled column value is true.
     * in order of ResponseOrder.
     *
     *
     * @param conn
     * @return array of response objects.
     * @throws SQLException
     */
    public static final ResponseDatabaseObject[] getEnabledInOrder(
    	Connection conn )
    throws SQLException {
    	return getEnabled(conn, RESPONSE_ORDER_BY_CLAUSE);
    }



    public static final ResponseDatabaseObject getById(
    	Connection conn, int id)
    throws SQLException {
    	String sql =
    		  "select * from Responses where ResponseID = " + id;

    	ResponseDatabaseObject[] resp = getByQuery(conn, sql);

		// ResponseID is expected to be unique, so more than one row is reported as an error; no
		// row returns null.
		if (resp.length > 1) {
		    throw new SQLException ("getById returned multiple objects "
				              + "returned for the same ResponseID.");
	    } else if (resp.length == 0) {
			// Not found.
			return null;
		} else {
			return resp[0];
		}
    }



     /**
     * Delete a response instance together with its actions.
     */
    public static final void deleteById(
    	Connection conn, int iResponseId, ActionFactory af )
    throws SQLException, ActionFactoryException, ActionPropertyException {
    	// Actions are deleted before the response row, so a failure while deleting actions leaves
    	// the response in place.
    	ActionBase.deleteByResponseId(conn, iResponseId, af);
		String sDeleteStmt = "delete from Responses where ResponseID="
		   				   + iResponseId;
		DatabaseUtil.executeUpdate(conn, sDeleteStmt);
    }



    public String getUniqueQuerySql() {
    	return "select * from Responses where ResponseID = ?";
    }

    public void prepareUniqueQuery(PreparedStatement pstmt)
    	throws SQLException {
    	pstmt.setInt(1, getId());
    }

    public void setUniqueID(int nID) throws SQLException {
    	setId(nID);
    }

	public void setValues(ResultSet rset) throws SQLException {
		m_id            = rset.getInt(COL_ID                   );
		m_name          = rset.getString(COL_NAME              );
		m_enabled       = rset.getBoolean(COL_ENABLED          );
		m_condition     = rset.getString(COL_CONDITION         );
		m_eventType     = rset.getInt(COL_EVENT_TYPE           );
		m_responseOrder = rset.getInt(COL_RESPONSE_ORDER       );
	}


    /**
     * Set responseOrder before storing the object in the persistant store.
     * When no ResponseOrder is set, the next free order number is used,
     * so that stored responses have distinct ResponseOrder values.
     */
    public static synchronized void add(
    	Connection con, boolean overwrite, ResponseDatabaseObject gadget)
	throws SQLException {

    	// Synchronized on the class so two concurrent adds in this JVM cannot read the same
    	// max(ResponseOrder) and store a duplicate order.
    	if(gadget.getResponseOrder() == INVALID_ORDER) {
    		gadget.setResponseOrder(gadget.getNextOrderNumber(con));
    	}
    	gadget.add(con, overwrite);
    }


	private int getNextOrderNumber(Connection conn) throws SQLException
	{
		// A null max means the table is empty, so numbering starts at 1. For example, with orders
		// 1, 2 and 5 stored, the next order is 6.
		Integer n = DatabaseUtil.executeIntQueryNullOK(
			conn, "select max(ResponseOrder) from Responses"
		);
		if(n != null) {
			return n.intValue() + 1;
		} else {
			return 1;
		}

	}
}
