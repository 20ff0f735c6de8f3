/*
 * Logs a user in against the ePO user database. execute throws away any existing session and
 * empties the new one, looks the user up by the name request parameter and checks the password
 * parameter with EpoUser.validateLogin. A match stores the user in the session, clears the tab
 * state and forwards to displaynag.do. An unknown user, a wrong password or an exception forwards
 * to logout.do instead, and only the credential failure marks the error message visible.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.epo.EpoUser;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * User is logging into Snowcap. Needs to perform some additional tasks and
 * verify their username and password.
 *
 */
public class LoginBean extends ActionBeanBase {
    /** Log for this class. */
    private static final Logger m_log = Logger.getLogger(LoginBean.class);

    /**
     * Create a new login bean.
     */
    public LoginBean() {
    }

    /**
     * Nothing is checked here, because the credentials are checked in execute.
     */
    public String validate(final HttpServletRequest req) throws Exception {
        return null;
    }

    public String execute(final HttpServletRequest req, final HttpServletResponse resp)
        throws Exception {
        m_log.debug("Logging into snowcap.");
        m_log.debug("Removing any stagnant session variables.");
        // getSession(false) returns null when there is no session, so only an existing session is
        // invalidated.
        final HttpSession old = req.getSession(false);
        if (old != null) {
            old.invalidate();
        }
        final HttpSession s = req.getSession();
        // The names are copied into a vector before any attribute is removed, so the session is
        // not changed while its names are being enumerated.
        final Vector<String> killMe = new Vector<String>();
        final Enumeration en = s.getAttributeNames();
        while (en.hasMoreElements()) {
            killMe.add((String) en.nextElement());
        }
        for (String str : killMe) {
            s.removeAttribute(str);
        }

        final String userName = req.getParameter("name");
        final String password = req.getParameter("password");

        Connection con = null;
        try {
            con = Server.getEpoDb().getConnection();
            final EpoUser u;
            u = EpoUser.getByName(con, userName);

            m_log.debug("Validating password against ePO User database.");
            // A null user, which comes from a name with no match, fails in the same way as a wrong
            // password.
            if (u != null && u.validateLogin(password) == true) {
                m_log.debug("Succeeded.... saving ePO user in session.");
                UserUtil.saveEpoUser(u, req);
                m_log.debug("Clearing the tabs.");
                SessionState.clearTabs(req);
                m_log.debug("Forwarding to the nag.");
                return "displaynag.do";
            }
            // A failed check clears any stored ePO user before the request goes on to logout.do.
            UserUtil.clearEpoUser(req);
            m_log.debug("User validation failed.");
            // the same error is shown whichever field of the login was bad
            req.setAttribute("displayErrorMsg", "visible");
        } catch (final Exception e) {
            // Lookup and connection errors are logged and also end at logout.do, but without the
            // visible error flag.
            m_log.error("Login error: ", e);
            return "logout.do";
        } finally {
            DatabaseUtil.close(con);
        }
        return "logout.do";
    }
}
