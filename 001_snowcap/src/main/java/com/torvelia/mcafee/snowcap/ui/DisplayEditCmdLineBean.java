package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The DisplayEditCmdLineBean retrieves the information from the database
 * corresponding to the command line specified by the command id. It sets the
 * fields on the page to the values found in the database.
 * 
 */
public class DisplayEditCmdLineBean extends ActionBeanBase {

    public String validate(HttpServletRequest req) throws Exception {
        String cmdId = req.getParameter("cmdID");
        // A value greater than -1 allows an id of 0 as well as any positive id.
        if (!SessionUtil.isIntegerGT(cmdId, -1)) {
            throw new InvalidParameterException(
                    "DisplayEditCmdBean is command id.");
        }
        return null;
    }

    public String execute(HttpServletRequest req, HttpServletResponse resp)
            throws Exception {
    	String language = UserUtil.getLanguageForUser(req);
        Connection conn = null;
        Tool currentTool = null;
        String idString = req.getParameter("cmdID");

        try {
            conn = Server.getDb().getConnection();

            // The id was checked as an integer in validate, so parsing here cannot fail on format.
            currentTool = Tool.getByID(conn, Integer.parseInt(idString));

            // punt if the tool requested no longer exists
            if (currentTool == null) {
                // report the failure on the action taken page
                String failureString = Resource.getString("editcmdbean_cmd_already_deleted", language);
                // The tool may have been deleted between the list view and this request; the user
                // is sent back to the tools list.
                SessionUtil.setActionTakenPageAttr(req, Resource.getJspString("jsputil_action_failed", language),
                                       failureString, "displaytools.do");
                return "actiontaken.jsp";

            } else {
                //set up the attributes for the add command line page
                req.setAttribute("cmdDisplayName",
                        currentTool.getDisplayName());
                // The exe name is escaped as a JavaScript literal, while the display name and
                // arguments are passed through unchanged.
                req.setAttribute("cmdExeName",
                        StringUtil.safeJavascriptLiteral(currentTool.getExeName()));
                req.setAttribute("cmdArgs", currentTool.getCmdLine());
                req.setAttribute("cmdID", Integer.toString(currentTool.getId()));
            }
        } finally {
            DatabaseUtil.close(conn);
        }

        // The request is forwarded to the add page, which reads the attributes set above to
        // prefill its fields.
        return "displayaddcmdline.do";
    }
}
