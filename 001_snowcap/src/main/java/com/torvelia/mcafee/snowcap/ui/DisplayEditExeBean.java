package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * DisplayEditExeBean looks up the registered exe name from its index, writes
 * the exe name and its path to the request object and hands control to
 * addexe.jsp.
 * 
 */
public class DisplayEditExeBean extends ActionBeanBase {

    // check that the request is local and the exe still exists
    public String validate(HttpServletRequest req) throws Exception {
        // A non-null return sends the user to the action-taken page instead of running execute.
        String language = UserUtil.getLanguageForUser(req);

        //This feature only works locally
        if (!Server.isLocal(req)) {
            String failureString = Resource.getString("addexe_must_be_local", language);
            SessionUtil.setActionTakenPageAttr(req, Resource.getJspString("jsputil_action_failed", language),
                                   failureString, "displaytools.do");
            return "actiontaken.jsp";
        }
        // exeNameIndex is parsed without a prior check, so a missing or non-numeric value throws
        // here.
        String exeName = AddExeBean.getRegExeNameFromIndex(req,
                Integer.parseInt(req
                        .getParameter("exeNameIndex")));
        String exePath = ToolInstance.getExeCommand(exeName);
        // Both an empty name and an empty or missing path count as no longer registered.
        if (!SessionUtil.isNonEmptyString(exeName) || (exePath == null)
                || (exePath.length() < 1)) {
            // the exe is no longer registered
            String failureString = Resource.getString("deleteexebean_exe_already_deleted", language);
            SessionUtil.setActionTakenPageAttr(req, Resource.getJspString("jsputil_action_taken_server_error", language),
                                       failureString, "displaytools.do");
            return "actiontaken.jsp";
        }

        return null;
    }

    // main exec method
    public String execute(HttpServletRequest req, HttpServletResponse resp)
            throws Exception {

        String exePath;

        String exeName = AddExeBean.getRegExeNameFromIndex(req,
                Integer.parseInt(req
                        .getParameter("exeNameIndex")));
        // Only double quotes are replaced, so the name can sit inside a double-quoted HTML
        // attribute.
        req.setAttribute("exeName", exeName.replaceAll("\\\"","&quot;"));
        exePath = ToolInstance.getExeCommand(exeName);
        exePath = StringUtil.safeHtml(exePath);
        req.setAttribute("exePath", exePath);

        return "addexe.jsp";
    }
}
