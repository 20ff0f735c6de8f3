/*
 * Deletes the rows of the table named by purgeDismissedTable whose column named by
 * purgeDismissedCol equals 1. validate checks both names against a plain identifier pattern.
 * execute builds the delete statement from them, runs it, commits and returns to the page at the
 * top of the session's UI property stack. Both methods read that same stack entry, so the failure
 * page and the normal result lead back to the same place.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Deletes all dismissed entries from the given table. No support for paging or sorting, so
 * only limited value in implementing this as a bean. 
 */
public class PurgeDismissedBean extends ActionBeanBase
{
    /**
     * Shared by all instances; used for debug tracing of the statement and for logging delete
     * failures.
     */
    private static final Logger m_log = Logger.getLogger(PurgeDismissedBean.class);

    /* (non-Javadoc)
     * @see com.torvelia.mcafee.common.ui.ActionBeanBase#validate(javax.servlet.http.HttpServletRequest)
     */
    public String validate(HttpServletRequest p_request) throws Exception
    {
        String language = UserUtil.getLanguageForUser(p_request);
        String table    = p_request.getParameter("purgeDismissedTable");
        String col      = p_request.getParameter("purgeDismissedCol");

        // A null or empty name fails before isIdentifier is called, so matches never runs on null.
        if (table == null || table.length() <= 0 || col == null || col.length() <= 0
            || !isIdentifier(table) || !isIdentifier(col))
        {
            String failedTitle = Resource.getJspString("jsputil_action_failed", language);
            String failedMsg   = Resource.getString("purgedismissed_bean_failed", language);
            HttpSession sess   = p_request.getSession();
            String returnTo    = getParentPage(sess);
            
            SessionUtil.setActionTakenPageAttr(p_request, failedTitle, failedMsg, returnTo);

            return "actiontaken.jsp";
        }
        else
        {
            return null;
        }
    }

    
    /* (non-Javadoc)
     * @see com.torvelia.mcafee.common.ui.ActionBeanBase#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(HttpServletRequest p_request,
                          HttpServletResponse p_response) throws Exception
    {
        String language = UserUtil.getLanguageForUser(p_request);
        String table    = p_request.getParameter("purgeDismissedTable");
        String col      = p_request.getParameter("purgeDismissedCol");

        HttpSession sess         = p_request.getSession();
        String      nextLocation = getParentPage(sess);

        m_log.debug("Running purgeDismissed with table=" + table + " col=" + col + " next=" + nextLocation);
        
        Connection db = null;
        Statement stmt = null;
        try
        {
            m_log.debug("Getting DB connection.");
            db = Server.getDb().getConnection();

            // The names go into the SQL text as given, and isIdentifier in validate is the only
            // check on them. With table Alerts and col Dismissed, this runs delete from Alerts
            // where Dismissed=1.
            String sql = "delete from " + table + " where " + col + "=1";
            stmt = db.createStatement();
            m_log.debug("Executing SQL: " + sql);
            stmt.execute(sql);            
            // The delete is committed here. If execute or commit throws a SQLException, the catch
            // below returns the failure page instead.
            db.commit();
        }
        catch (SQLException e)
        {
            // The log message uses the resource text without a language argument, while the user
            // sees the text for their own language.
            m_log.error(Resource.getString("purgedismissed_bean_delete_failed"), e);
            
            String failedTitle = Resource.getJspString("jsputil_action_failed", language);
            String failedMsg   = Resource.getString("purgedismissed_bean_delete_failed", language);
            SessionUtil.setActionTakenPageAttr(p_request, failedTitle, failedMsg, nextLocation);
            return "actiontaken.jsp";
        }
        finally
        {
            // The statement is closed before its connection, and both closes run on success and on
            // failure.
            DatabaseUtil.close(stmt);
            DatabaseUtil.close(db);
        }

        return nextLocation;
    }

    
    /**
     * Determines the page we came from, and will thus return to when the delete operation
     * is complete. It is read from the top of the UI property stack.
     */
    private String getParentPage(javax.servlet.http.HttpSession p_session)
    {
        // validate and execute both call this, so both use whatever pageUrl the top stack entry
        // holds.
        return (String) UIPropStack.peekPropStack(p_session).get("pageUrl");
    }

    /**
     * Table and column names go into the SQL text, so only plain identifiers are accepted.
     */
    private static boolean isIdentifier(String p_name)
    {
        // The whole string must match: a letter or underscore, then letters, digits or
        // underscores. Dismissed_1 passes; 1col, Alerts;x and a.b fail.
        return p_name.matches("[A-Za-z_][A-Za-z0-9_]*");
    }
    
}
