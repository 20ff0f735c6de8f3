/*
 * Collects counts for a summary bar and forwards them to nag.jsp in a NagBean stored under
 * "nagSummary". The four host counts run DatabaseUtil.countRows on Hosts with makeHostWhereClause
 * for status values 3, 4, 6 and 5, each with no network or search filter and the configured
 * machine window. The two subnet counts run QueryUtil's count statements, extended by
 * appendSubnetWhereClause with the sensor window. A single connection serves every query and is
 * closed in finally.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.NagBean;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DisplayNagBean extends ActionBeanBase {
    static Class displayNagBeanClass;

    /**
     * The logger is keyed to this class, whose Class object classForName loads by name and
     * displayNagBeanClass caches during static initialisation.
     */
    private static final Logger m_log = Logger
            .getLogger(displayNagBeanClass != null ? displayNagBeanClass
                    : (displayNagBeanClass = classForName("com.torvelia.mcafee.snowcap.ui.DisplayNagBean")));

    /**
     * No request parameters are read, so validation accepts every request.
     */
    public String validate(HttpServletRequest request) throws Exception {
        return null;
    }

    public String execute(HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        m_log.debug("Executing the display nag bean.");

        String lang = UserUtil.getLanguageForUser(request);
        Connection conn = null;

        try {
            conn = Server.getDb().getConnection();

            Configuration conf = Server.getConfiguration();
            long machineWindow = conf.getMachineWindow();
            long deviceWindow = conf.getSensorWindow();

            StringBuffer query = new StringBuffer();
            NagBean nb = new NagBean();

            nb.setLanguageId(lang);

            SessionUtil.setAutoRefreshParams(
                request,
                conf.getAutoRefreshPeriod(), 
                conf.getAutoRefreshActivated());

            // Populate the NagBean with the counts shown on the "nag bar".

            // Rogue machine count
            nb.setRogueCount(DatabaseUtil.countRows(conn, "Hosts",
                    QueryUtil.makeHostWhereClause(null, 3,
                            machineWindow, null)));

            // Exception machine count
            nb.setExceptionCount(DatabaseUtil.countRows(conn,
                    "Hosts", QueryUtil.makeHostWhereClause(null,
                            4, machineWindow, null)));

            // Inactive machine count
            nb.setInactiveCount(DatabaseUtil.countRows(conn,
                    "Hosts", QueryUtil.makeHostWhereClause(null,
                            6, machineWindow, null)));

            // Managed machine count
            nb.setManagedCount(DatabaseUtil.countRows(conn,
                    "Hosts", QueryUtil.makeHostWhereClause(null,
                            5, machineWindow, null)));

            // Covered subnet count
            query.append(QueryUtil.COUNT_COVERED_SUBNETS);
            QueryUtil.appendSubnetWhereClause(query,
                    3, deviceWindow, null);
            nb.setCoveredSubnetCount(DatabaseUtil.executeIntQuery(conn, query.toString()));

            // Uncovered subnet count
            query.delete(0, query.length());
            // The buffer is cleared just before this, because appendSubnetWhereClause appends to
            // whatever the buffer already holds; without the clear, the covered-subnet statement
            // would still be in front.
            query.append(QueryUtil.COUNT_UNCOVERED_SUBNETS);
            QueryUtil.appendSubnetWhereClause(query,
                    4, deviceWindow, null);
            nb.setUncoveredSubnetCount(DatabaseUtil.executeIntQuery(conn, query.toString()));

            request.setAttribute("nagSummary", nb);
        } finally {
            DatabaseUtil.close(conn);
        }

        m_log.debug("Done, forwarding to the JSP.");

        return "nag.jsp";
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the static logger initialiser needs no
     * checked exception handling.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(
                    classnotfoundexception.getMessage());
        }
    }
}
