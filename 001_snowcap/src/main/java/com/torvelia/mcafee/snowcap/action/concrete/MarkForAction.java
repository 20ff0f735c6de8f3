/*
 * Flags the context's host as marked for action, both in the database and on the in-memory Host
 * object. invoke gets a connection from ActionEnvironment, checks that the host id exists, writes
 * the flag and commits; on an SQLException it rolls back and rethrows. The connection is closed in
 * the finally block however invoke exits. The action takes no parameters.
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

public class MarkForAction extends ActionImplBase
{

    public static final String TYPE = "markforaction";

    /**
     * Empty, so getNumProperties returns 0 and getPropertyName returns null for any index.
     */
    public static final String[] PARAM_NAMES = {};

    /** {@inheritDoc} */
    public String getType()
    {
        return TYPE;
    }

    /** {@inheritDoc} */
    public int getNumProperties()
    {
        return PARAM_NAMES.length;
    }

    /** {@inheritDoc} */
    public String getPropertyName(int i)
    {
        return null;
    }

    /**
     * Run the action and return when complete.
     *
     * @param ctx    The ActionContext object that should be associated with this execution of the Action.
     * @param stat   The ActionStatus instance that this Action should use.
     * @return 0 once the action has completed
     * @throws com.torvelia.mcafee.snowcap.action.ActionInvocationException
     *          if an exception is caught during invocation.
     */
    public int invoke(ActionContext ctx, ActionStatus stat) throws ActionInvocationException
    {
        Connection conn = null;

        try
        {
            conn = ActionEnvironment.instance().getDbConnection();

            Host targetHost = ctx.getHost();
            // A null host is not an error: nothing is written and invoke still returns 0.
            if (targetHost != null)
            {
                final int hostId = targetHost.getId();
                // An id of -1, or one with no matching row, fails the action; status 1 is recorded
                // through setResults before the exception is thrown.
                if ((hostId == -1) || (Host.getByID(conn, hostId) == null))
                {
                    setResults(1, null, null, stat);
                    throw new ActionInvocationException(
                        "MarkForAction.doAction - host id null or invalid.");
                }

                // The database row is written first, then the in-memory copy; the commit is what
                // makes the database change persist.
                Host.setMarkedForActionStatus(conn, hostId, true);
                targetHost.setMarkedForAction(1);
                conn.commit();
            }
        }
        catch (SQLException se)
        {
            StringWriter nullWriter = new StringWriter();
            PrintWriter stackTracer = new PrintWriter(nullWriter);
            se.printStackTrace(stackTracer);
            // Undoes any uncommitted flag update; only the SQL message is carried into the
            // ActionInvocationException.
            DatabaseUtil.rollback(conn);
            throw new ActionInvocationException(new StringBuffer().append("MarkForAction.doAction - caught SQL exception:")
                .append(se.getMessage()).toString());
        }
        finally
        {
            DatabaseUtil.close(conn);
        }

        // Reached only on success or when there is no host; every failure leaves by exception.
        return 0;
    }

    public String getActionStatusBaseKey()
    {
        return "actionstatus_mark_for_action";
    }

    public String getManualTargetPage()
    {
        return "displaymachines.do";
    }
}
