/*
 * Enables, disables or deletes the auto responses that the user checked on the response list.
 * validate requires a non-empty responseEnabled parameter and at least one parameter whose name
 * starts with respid_. Otherwise it throws or returns an error page. execute walks every respid_
 * parameter, applies the chosen operation to that id on one connection and commits after each id.
 * It then reloads the server configuration and returns to displayresponselist.do.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * To allow the user to enable, disable or delete an auto response.
 * </p>
 *
 */
public class ManageAutoResponseBean extends ActionBeanBase {
    /**
     * Creates a new bean.
     */
    public ManageAutoResponseBean() {
    }

    /**
     * Returns null when the request may go on. A missing operation throws
     * InvalidParameterException, while no checked response returns actiontaken.jsp with a prompt
     * that links back to the list.
     */
    public String validate(final HttpServletRequest req) throws Exception {
        final String lang = UserUtil.getLanguageForUser(req);
        final String respEnabSelection = req.getParameter("responseEnabled");

        if (SessionUtil.isNonEmptyString(respEnabSelection) == false) {
            throw new InvalidParameterException(
                    "EnableAutoReponse - could not find SessionUtil.RESPONSE_ENABLED paramter.");
        }

        if (SessionUtil.atLeastOneStartsWith(req, "respid_") == true) {
            return null;
        }
        SessionUtil.setActionTakenPageAttr(req, Resource.getJspString(
                "jsputil_user_input_required", lang),
                "Please select one or more reponses and try your action again.",
                "displayresponselist.do");
        return "actiontaken.jsp";
    }

    public String execute(final HttpServletRequest req, final HttpServletResponse resp)
        throws Exception {
        final String lang = UserUtil.getLanguageForUser(req);
        final String respEnabSelection = req.getParameter("responseEnabled");
        final String respIdPrefix = "respid_";
        Connection con = null;
        final Enumeration enumParam = req.getParameterNames();
        try {
            con = Server.getDb().getConnection();
            ResponseDatabaseObject dbObj = null;
            while (enumParam.hasMoreElements()) {
                final String s = (String) enumParam.nextElement();
                // An indexOf of zero means the name starts with the prefix. For respid_17 the id
                // string is 17, and a suffix that is not an integer throws NumberFormatException
                // out of execute after the connection is closed.
                if (s.indexOf(respIdPrefix) == 0) {
                    final String idStr = s.substring(respIdPrefix.length());
                    // Only the exact value delete deletes. Every other value goes to the enable or
                    // disable branch.
                    if (respEnabSelection.compareTo("delete") == 0) {
                        ResponseDatabaseObject.deleteById(con, Integer.parseInt(idStr),
                                                            Server.getActionFactory());
                    } else {
                        dbObj = ResponseDatabaseObject.getById(con, Integer.parseInt(idStr));
                        // An id with no matching row stops the loop with a server-error page. Ids
                        // handled before it have already been committed.
                        if (dbObj == null) {
                            Server.logError("ManageAutoResponseBean failed to retrieve Auto Response with id:"
                                            + idStr);
                            final String msg = "unable to find Auto Response with id:" + idStr;
                            SessionUtil.setActionTakenPageAttr(req,
                                    Resource.getJspString(
                                            "jsputil_action_taken_server_error",
                                            lang), msg,
                                    "displayresponselist.do");
                            return "actiontaken.jsp";
                        }
                        // if respEnabSeleciton equals "disable" then calling
                        // dbObj.setEnabled(false);
                        // if not then response is being enabled so set
                        // dbObj.setEnabled(true);
                        final boolean setMe = respEnabSelection.compareTo("disable") != 0;
                        // setMe is false only for disable, so enable or any other value enables
                        // the response.
                        dbObj.setEnabled(setMe);
                        dbObj.update(con);
                    }
                    // Each id is committed on its own, so a later failure leaves the earlier
                    // changes in place.
                    con.commit();
                }
            }
        } finally {
            DatabaseUtil.close(con);
        }
        // The configuration is reloaded only when the loop finishes without returning early or
        // throwing.
        Server.reloadConfiguration();
        return "displayresponselist.do";
    }
}
