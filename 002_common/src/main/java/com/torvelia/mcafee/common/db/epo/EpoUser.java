/*
 * Maps one row of UserTable to a login object kept in the web session. The static finders run
 * queries through the inherited getByQuery, setValues copies the seven columns by position, and
 * prepareInsert and prepareUpdate bind the fields back into the SQL strings this class supplies.
 * validateLogin compares a hash of the given password with the stored one and latches m_valid
 * until logout, and the role checks derive site, reviewer and global-admin status from RootNodeId
 * and WriteAccess. As a session binding listener it also records itself in a static map keyed by
 * session id, shared by all instances.
 */
package com.torvelia.mcafee.common.db.epo;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.log4j.Logger;

public class EpoUser extends DatabaseObject implements HttpSessionBindingListener {
	private static Logger m_log = Logger.getLogger(EpoUser.class);

    public static final String TABLE_NAME = "UserTable";
    /**
     * These are 1-based JDBC positions in the "select *" result, so setValues depends on the
     * table's column order.
     */
    public static final int    COL_ID                     = 1;
    public static final int    COL_USERNAME               = 2;
    public static final int    COL_PASSWORD               = 3;
    public static final int    COL_TIMESTAMP              = 4;
    public static final int    COL_HIDDENTIMESTAMP        = 5;
    public static final int    COL_ROOT_NODE_ID           = 6;
    public static final int    COL_WRITE_ACCESS           = 7;
    /**
     * NUM_PROPERTIES also counts LanguageId, which has a property name but no column read by
     * setValues, so it is one more than NUM_COLS.
     */
    public static final int    NUM_COLS                   = 7;    
    public static final int    NUM_PROPERTIES             = 8;
    
    /**
     * Indexed from 0, unlike the COL_ constants: getPropertyName(1) returns "UserName" while
     * COL_USERNAME is 2.
     */
    public static final String[] PROPERTY_NAMES = { "AutoId",
                                                    "UserName",
                                                    "Password",
                                                    "TheTimestamp",
                                                    "TheHiddenTimestamp",
                                                    "RootNodeId",
                                                    "WriteAccess",
                                                    "LanguageId" };
    
    protected static final String UNIQUE_SQL = "select * from UserTable where AutoId=?";
    
    protected static final String SQL_SELECT_BY_NAME = "select * from UserTable where UserName=?";
    
    protected static final String SQL_SELECT_WRITER = "select top 1 * from UserTable where WriteAccess=1";
     
    private boolean m_embedded = false;
    private boolean m_valid = false;
    private long m_id = -1;
    private String m_username = "";
    private String m_password = "";
    private byte[] m_timestamp = null;
    private byte[] m_htimestamp = null;
    private Long m_rootNode = null;
    private Boolean m_writeAccess = null;
    /**
     * m_lastComm and m_langId change only through their setters; neither setValues nor the insert
     * and update bindings touch them.
     */
    private long m_lastComm = 0L;
    private String m_langId = null;
    /**
     * Holds the object bound under each session id, and all access synchronizes on the map itself.
     */
    private static HashMap m_sessionBindings = new HashMap();
 

    public static final EpoUser getByName(Connection connection, String userName) throws SQLException {
        if (userName == null) return null;

		Vector results = null;
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(EpoUser.SQL_SELECT_BY_NAME);
			statement.setString(1, userName);

			// A null or empty result means no such user and returns null; two or more rows throw,
			// since a name must identify exactly one user.
			results = EpoUser.getByQuery(connection, statement, EpoUser.class, 1, -1);
			if (results == null) {
				return null;
			}

			if (results.size() == 0) {
				return null;
			}
			
			if (results.size() > 1) {
				throw new SQLException("User query returned more than one result.");
			}
			return (EpoUser)results.firstElement();

		} finally {
			DatabaseUtil.close(statement);
		}
		
    }

    public static final EpoUser getNonReviewer(Connection connection) throws SQLException {
        Vector results = EpoUser.getByQuery(connection, EpoUser.SQL_SELECT_WRITER, EpoUser.class);
        // An empty result throws instead of returning null, so callers can use the returned user
        // directly.
        if (results.size() < 1) {
            throw new SQLException("Internal error: EpoUser.getNonReviewer returned zero rows");
        }
        return (EpoUser)results.get(0);
    }
    
    public int getNumColumns() { return EpoUser.NUM_COLS; }

    public int getNumProperties() { return EpoUser.NUM_PROPERTIES; }

    public String getPropertyName(int propertyNum) { 
        return EpoUser.PROPERTY_NAMES[propertyNum];
    }
    
	public String getUniqueQuerySql() { return EpoUser.UNIQUE_SQL; }

    public String getInsertSql() { 
        // TheTimestamp takes the server's @@DBTS value instead of a parameter, so there are only
        // four placeholders and TheHiddenTimestamp is not set here.
        return "insert into " + EpoUser.TABLE_NAME + "(UserName, Password, TheTimestamp, RootNodeId, WriteAccess) " +
               "values(?,?,@@DBTS,?,?)"; 
    }

    public void prepareInsert(PreparedStatement statement) throws SQLException {
        statement.setString(1, m_username);
        statement.setString(2, m_password);
        // An absent RootNodeId or WriteAccess is bound as SQL NULL with its matching type instead
        // of defaulting to 0 or false.
        if (m_rootNode != null) {
            statement.setLong(3, m_rootNode.longValue());    
        } else {
            statement.setNull(3, Types.BIGINT);
        }
        if (m_writeAccess != null){
            statement.setBoolean(4, m_writeAccess.booleanValue());
        } else {
            statement.setNull(4, Types.BIT);
        }
    }

    public String getUpdateSql() { 
        return "update " + EpoUser.TABLE_NAME + " set UserName=?, Password=?, TheTimestamp=@@DBTS, " +
        "RootNodeId=?, WriteAccess=? where AutoId=?"; 
    }

    public void prepareUpdate(PreparedStatement statement) throws SQLException {
        // The update SQL lists its first four placeholders in the same order as the insert, so the
        // insert bindings are reused and only parameter 5, the AutoId in the WHERE clause, is
        // added.
        prepareInsert(statement);
        statement.setLong(5, m_id);    
    }
    
    public void setUniqueID(int newID) throws SQLException {
        this.setAutoId(newID);
    }
    
    public void setValues(ResultSet results) throws SQLException {
        m_id = results.getLong(EpoUser.COL_ID);
        m_username = results.getString(EpoUser.COL_USERNAME);
        m_password = results.getString(EpoUser.COL_PASSWORD);
        m_timestamp = results.getBytes(EpoUser.COL_TIMESTAMP);
        m_htimestamp = results.getBytes(EpoUser.COL_HIDDENTIMESTAMP);        
        m_rootNode = getLong(results, EpoUser.COL_ROOT_NODE_ID);
        m_writeAccess = getBoolean(results, EpoUser.COL_WRITE_ACCESS);
    }
    

    /** Default empty bean constructor */
    public EpoUser() { }

    public EpoUser(String username, String password) {
        m_username = username;
        m_password = password;
    }
    
    public final boolean validateLogin(String password) throws Exception {
    	// A match sets m_valid; a mismatch leaves it unchanged, so an earlier successful login
    	// stays valid.
    	if (EpoPassword.hashAndBase64Passphrase(m_username, password).equals(m_password)) {
            m_valid = true;
    	    return true;
    	} else {
    	    return false;
    	}
    }
    
    public final boolean isSiteAccount() {
        if (m_rootNode == null) {
            return false;
        } else {
            return m_rootNode.longValue() != 0L;
        }
    }
    
    /**
     * Only an explicit false WriteAccess makes a reviewer; null is treated like write access.
     */
    public final boolean isReviewer() {
        if (m_writeAccess == null) {
            return false;
        } else {
            return !m_writeAccess.booleanValue();
        }
    }
    
    /**
     * Global admin is anything that is neither site account nor reviewer: RootNodeId 0 with
     * WriteAccess true qualifies, and so does a user with both fields null.
     */
    public final boolean isGlobalAdmin() {
        if (!isSiteAccount() && !isReviewer()) return true;
        else return false;
    }
    
    public boolean isAuthenticated() {
        return m_valid;
    }
    
    /**
     * A site account with RootNodeId 3 gets true for 3 and false for 4; a non-site account gets
     * true for every id.
     */
    public boolean isAdminForThisSite(long autoID) {
        if (isSiteAccount()) {
            return (autoID == getRootNodeId().longValue());
        } else return true;
    }
    
    /**
     * Only the login state and password are cleared; the user name, role fields and session-map
     * entry remain.
     */
    public void logout() {
        m_valid = false;
        m_embedded = false;
        m_password = "";
    }

    /********************* ACCESSORS ******************************/

    public long getAutoId() {
        return m_id;
    }
        
    public void setAutoId(long id) {
        m_id = id;
    }
    
    public String getUserName() {
        return m_username;
    }
    
    public void setUserName(String username) {
        m_username = username;
    }
    
    public String getPassword() {
        return m_password;
    }
    
    public void setPassword(String password) {
        m_password = password;
    }
    
    public byte[] getTheTimestamp() {
        return m_timestamp;
    }
    
    public void setTheTimestamp(byte[] timestamp) {
        m_timestamp = timestamp;
    }

    public byte[] getTheHiddenTimestamp() {
        return m_htimestamp;
    }
    
    public void setTheHiddenTimestamp(byte[] htimestamp) {
        m_htimestamp = htimestamp;
    }
    
    public Long getRootNodeId() {
        return m_rootNode;
    }
    
    public void setRootNodeId(Long rootNode) {
        m_rootNode = rootNode;
    }
    
    public Boolean getWriteAccess() {
        return m_writeAccess;
    }
    
    public void setWriteAccess(Boolean writeAccess) {
        m_writeAccess = writeAccess;
    }

    public void setEmbedded(boolean embedded) {
    	m_embedded = embedded;
    }
    
    public boolean getEmbedded() {
    	return m_embedded;
    }
    
    public long getLastComm() {
    	return m_lastComm;
    }
    
    public void setLastComm(long lastComm) {
    	m_lastComm = lastComm;
    }
    
    public String getLanguageId() {
    	return m_langId;
    }
    
    public void setLanguageId(String langId) {
    	m_langId = langId;
    }
    
    public void valueBound(HttpSessionBindingEvent event) {
    	String sessionId = event.getSession().getId();
    	m_log.debug("Binding login to session.");
    	// Stores the object the event carries, which is this user when it is bound as a session
    	// attribute; a later bind under the same session id replaces the earlier entry.
    	synchronized(m_sessionBindings) {
		    m_sessionBindings.put(sessionId, event.getValue());
    	}
    }
    
    public void valueUnbound(HttpSessionBindingEvent event) {
    	String sessionId = event.getSession().getId();
    	synchronized(m_sessionBindings) {
    		// The entry is removed only if it still points to this object, so unbinding an older
    		// user does not drop a newer user bound to the same session.
    		if (m_sessionBindings.get(sessionId) == this) {
    			m_sessionBindings.remove(sessionId);
    		}
    	}
    }
    
    public static EpoUser getFromInternalSessionMap(String sesId) {
    	m_log.debug("Getting the EpoUser from internal session mappings.");
    	EpoUser userObj = null;
    	synchronized(m_sessionBindings) {
    		userObj = (EpoUser)m_sessionBindings.get(sesId);
    		if (userObj != null) { 
    			m_log.debug("Found login information for user " + userObj.getUserName() + " in session.");
    		} else {
    			m_log.debug("Couldn't find login information for session.");
    		}
    	}
    	return userObj;
    }
}
