/*
 * Marks the context's host as deleted in the database. invoke takes a connection from the action
 * environment, checks that the host has a real id with a matching row, sets the deleted flag,
 * commits, and closes the connection in the finally block on every path.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Marks a host as deleted.
 */
public class RemoveHostAction extends ActionImplBase
{
	public static final String TYPE = "removehost";
	
    public static final String[] PARAM_NAMES = {
    };

    /**
     * A context with no host is not an error: nothing is written and 0 is returned. SQL failures
     * are wrapped in ActionInvocationException.
     */
    public int invoke(ActionContext ctxt, ActionStatus status) throws ActionInvocationException
    {
	    Connection conn = null;
	    try {
		    conn = ActionEnvironment.instance().getDbConnection();
		    
		    Host h = ctxt.getHost();
		    if (h != null) {
		    	int hid = h.getId();
		    	// An id of -1, or an id with no row in the database, counts as invalid. setResults
		    	// is called with code 1 before the exception is thrown.
		    	if (hid == -1 || Host.getByID(conn, hid) == null) {
		            setResults(1, null, null, status);
		    		throw new ActionInvocationException("RemoveHostAction.doAction - host id null or invalid."); //$NON-NLS-1$		    	
			    }
			    // Only the database row is changed. Unlike the unexcept and unmark actions, the
			    // Host object held by the context is not updated here.
			    Host.setDeletedStatus(conn, hid, true);
			    // commit explicitly
			    conn.commit();
		    }
	    } catch (SQLException e) {
	    	throw new ActionInvocationException(e);
	    } finally {
		    DatabaseUtil.close(conn);
	    }
	    
	    return 0;
	}

	public String getType()
	{
	    return TYPE;
	}
	
	public int getNumProperties() {
	    return 0;
	}

	public String getPropertyName(int index) {
	    return null;
	}
	
	public String getActionStatusBaseKey() {
	    return "actionstatus_remove_host";  //$NON-NLS-1$
	}
	
	/**
	 * Returns the manual target page.
	 * @return String of the manual target page.
	 */	
	public String getManualTargetPage()
	{
		return "displaymachines.do"; //$NON-NLS-1$	        
	}	
}
