/*
 * Clears the exception flag on the context's host. invoke takes a connection, checks the host id
 * against the database, and writes the flag as false. It then mirrors the change on the in-memory
 * Host and commits, closing the connection in the finally block. appliesToStatus limits the action
 * to hosts whose status is 0.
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
 * Clears the exception status of a host.
 */
public class UnexceptHostAction extends ActionImplBase
{
	public static final String TYPE = "unexcept";
	
    public static final String[] PARAM_NAMES = {
    };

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
	

    /**
     * With no host in the context nothing is written and 0 is returned. SQL errors are wrapped in
     * ActionInvocationException.
     */
    public int invoke(ActionContext ctxt, ActionStatus status)
            throws ActionInvocationException
    {
	    Connection conn = null;
	    try {
		    conn = ActionEnvironment.instance().getDbConnection();
		    
		    Host h = ctxt.getHost();
		    if (h != null) {
		    	int hid = h.getId();
		    	// An id of -1 or one with no database row is rejected. Unlike RemoveHostAction and
		    	// UnmarkForAction, no setResults call precedes the throw.
		    	if (hid == -1 || Host.getByID(conn, hid) == null) {
		    		throw new ActionInvocationException("UnexceptHostAction.doAction - host id null or invalid."); //$NON-NLS-1$		    	
			    }
			    Host.setExceptionStatus(conn, hid, false);
			    // The in-memory Host is updated too, so later readers of this context see the
			    // cleared flag without reloading it.
			    h.setException(false);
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
	
	public String getActionStatusBaseKey() {
	    return "actionstatus_unexcept_host";  //$NON-NLS-1$
	}
	
	
	/**
	 * Returns true only for status 0; any other value makes the action inapplicable.
	 */
	public boolean appliesToStatus(int status) {
		if (status == 0)
			return true;
		return false;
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
