/*
 * Marks the context's host as an exception in the database. invoke checks that the host has a real
 * id that still resolves to a row. It then sets the exception flag in the database and on the
 * in-memory Host, and commits. On an SQLException it rolls back, records result code 1 with the
 * stack trace on the status, and throws. When the context carries no host, nothing is changed and
 * 0 is returned.
 */
package com.torvelia.mcafee.snowcap.action.concrete;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.action.ActionImplBase;
import com.torvelia.mcafee.snowcap.action.ActionInvocationException;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Host;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;

public class ExceptHostAction extends ActionImplBase
{
    //////////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////////

    /**
     * The action type for excepting a host
     */
    public static final String TYPE = "except";

    /**
     * Empty, matching getNumProperties returning 0 and getPropertyName returning null.
     */
    public static final String [] PARAM_NAMES = new String[0];

    //////////////////////////////////////////////////////////////////////////////
    // Member Methods
    //////////////////////////////////////////////////////////////////////////////

    public String getType()
    {
        return TYPE;
    }

    public int getNumProperties()
    {
        return 0;
    }

    public String getPropertyName(int i_)
    {
        return null;
    }

    public int invoke(ActionContext context_, ActionStatus status_) throws ActionInvocationException
    {
        Connection con = null;
        try
        {
            // Uses the main database connection from getDbConnection, not the ePO one.
            con = ActionEnvironment.instance().getDbConnection();
            Host host = context_.getHost();
            if (null != host)
            {
                int hostId = host.getId();

                // The id -1 is treated as invalid, and any other id must still match a row;
                // otherwise an ActionInvocationException is thrown, which this catch does not
                // handle.
                if ((hostId == -1) || (null == Host.getByID(con, hostId)))
                {
                    throw new ActionInvocationException("ExceptHostAction.doAction - host id null or invalid.");
                }
                Host.setExceptionStatus(con, hostId, true);
                // The cached Host object is updated as well, so callers holding it see the new
                // flag without reloading it.
                host.setException(true);
                con.commit();
            }
        }//try
        catch (SQLException sqle_)
        {
            StringWriter sw_ = new StringWriter();
            sqle_.printStackTrace(new PrintWriter(sw_));
            // Rollback runs before the results are recorded, so no partial update stays on the
            // connection.
            DatabaseUtil.rollback(con);
            // Result code 1 and the stack trace are saved on the status before the exception is
            // thrown.
            setResults(1, sw_.toString(), null, status_);
            throw new ActionInvocationException("ExceptHostAction.doAction - caught SQL exception:" + sqle_.getMessage());
        }//catch
        finally
        {
            DatabaseUtil.close(con);
        }

        return 0;
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_except_host";
    }

    /**
     * This action is offered for every triage status except 0.
     */
    public boolean appliesToStatus(int triageStatus_)
    {
        // applies to every status except 0
        if (triageStatus_ != 0)
        {
            return true;
        }
        return false;
    }
    /**
     * Gets the manualTargetPage attribute.
     * @return Returns a String, representing the page to display.
     */
    public String getManualTargetPage()
    {
    	return "displaymachines.do";
    }
}
