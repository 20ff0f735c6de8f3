/*
 * Saves a command-line tool from form fields. validate requires a display name and an executable
 * name. execute updates the tool named by cmdID or adds a new one, then rebuilds the action list
 * and reloads the server configuration.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddCmdBean extends ActionBeanBase {

   public AddCmdBean() { }

   /**
    * Returns null when both fields are non-empty; otherwise it stores an input-required message
    * pointing back to displayaddcmdline.do and returns the actiontaken.jsp page to show.
    */
   public String validate(HttpServletRequest request) throws Exception {
      String language = UserUtil.getLanguageForUser(request);
      if (!SessionUtil.isNonEmptyString(
         request.getParameter("cmdDisplayName"))) {
         String detailMsg = 
            Resource.getString("addcmd_need_cmd_name", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language), 
            detailMsg, "displayaddcmdline.do");
         return "actiontaken.jsp";
      }
      if (!SessionUtil.isNonEmptyString(
         request.getParameter("cmdExeName"))) {
         String detailMsg = 
            Resource.getString("addcmd_need_exe_name", language);
         SessionUtil.setActionTakenPageAttr(
            request, 
            Resource.getJspString("jsputil_user_input_required", language),
            detailMsg, "displayaddcmdline.do");
         return "actiontaken.jsp";
      }
      return null;
   }

   public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
      String language = UserUtil.getLanguageForUser(request);
      Tool toSave = new Tool();
      toSave.setAppAssociation(1);
      toSave.setDisplayName(request.getParameter("cmdDisplayName"));
      toSave.setExeName(request.getParameter("cmdExeName"));
      // Arguments pass through StringUtil.removePipeCommands before storage; both names are stored
      // as sent.
      String cleanedCmdLine = StringUtil.removePipeCommands(
         request.getParameter("cmdArgs"));
      toSave.setCmdLine(cleanedCmdLine);
      String cmdID = request.getParameter("cmdID");
      Connection connection = null;
      
      try {
         connection = Server.getDb().getConnection();
         // A non-empty cmdID means an edit of that row, and edits skip the name-uniqueness check;
         // a value that is not an integer makes parseInt throw out of execute.
         if ((cmdID != null) && (cmdID.length() > 0)) {
            toSave.setId(Integer.parseInt(cmdID));
            toSave.update(connection);
         } else {
            // If a new entry, check to see whether name is unique.
            if (ToolInstance.isCmdNameSaved(connection, 
                                            toSave.getDisplayName())) {
               // Returning here leaves nothing committed; the finally block still closes the
               // connection.
               String detailMsg = 
                  Resource.getString("addcmd_cmd_name_exists", language);
               SessionUtil.setActionTakenPageAttr(
                  request,
                  Resource.getJspString("jsputil_action_failed", language),
                  detailMsg, "displayaddcmdline.do");
               return "actiontaken.jsp";
            }
            toSave.add(connection);
         }
         // Commits only after update or add succeeded; an exception skips both the commit and the
         // configuration reload below.
         connection.commit();
         ActionUtil.buildActions(language);
      } finally {
         DatabaseUtil.close(connection);
      }
      // Runs after the connection is closed and only on success.
      Server.reloadConfiguration();
      return "displaytools.do";
    
   }
}
