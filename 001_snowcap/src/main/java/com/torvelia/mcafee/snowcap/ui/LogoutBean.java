package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logs the user out by clearing the ePO user and invalidating the session,
 * then takes the user either to the login page or to the restart page.
 *
 */
public class LogoutBean extends ActionBeanBase {
    /**
     * A string indicating whether or not to display the login page or not.
     */
    private String m_showLoginPage = "false";

    /**
     * Create a new logout bean.
     */
    public LogoutBean() {
    }

    public String validate(final HttpServletRequest req) throws Exception {
        return null;
    }

    public String execute(final HttpServletRequest req, final HttpServletResponse resp)
        throws Exception {
        // Get rid of the session epoUser
        UserUtil.clearEpoUser(req);

        // Gets rid of all attributes.
        req.getSession().invalidate();

        // Only the exact, case-sensitive string "true" shows the login page. Anything else, such
        // as "TRUE" or "yes", goes to the restart page.
        if ((m_showLoginPage.compareTo("true")) == 0) {
            // Direct the user to the login screen.
            return "start.jsp";
        }
        return "restart.jsp";
    }

    /**
     * Get the value of the flag containing whether or not to show the login
     * page.
     *
     * @return nonnull, string containing whether or not to show the login page.
     */
    public String getShowLoginPage() {
        return m_showLoginPage;
    }

    /**
     * Set the flag containing whether or not to show the login page.
     *
     * @param show
     *            nonnull, string containing whether or not to show the login
     *            page.
     */
    public void setShowLoginPage(final String show) {
        // Must not be null, because execute compares it with "true". Any other value sends the
        // user to the restart page.
        m_showLoginPage = show;
    }
}
