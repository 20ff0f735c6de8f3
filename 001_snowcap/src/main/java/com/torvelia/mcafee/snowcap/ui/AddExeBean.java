/*
 * Registers an executable name and path for tools, only for requests that Server.isLocal accepts.
 * validate checks locality and the two fields. execute trims them, refuses a name already
 * registered, carries a rename through to stored tool instances, and registers the pair. It then
 * refreshes a per-session cache of registered names that getRegExeNameFromIndex reads by position.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.MissingParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddExeBean extends ActionBeanBase {

   public AddExeBean() { }

   public String validate(HttpServletRequest request) throws Exception {
      
      String language = UserUtil.getLanguageForUser(request);
      // Locality is checked before any field, so a remote request always gets the must-be-local
      // message whatever it sent.
      if (!Server.isLocal(request)) {
         String detailMsg = 
            Resource.getString("addexe_must_be_local", language);
         SessionUtil.setActionTakenPageAttr(
                request, 
                Resource.getJspString("jsputil_action_failed", language),
                detailMsg, "displaytools.do");
         return "actiontaken.jsp";
      }
      
      String exeName = request.getParameter("exeName");
      if (!SessionUtil.isNonEmptyString(exeName)) {
         String detailMsg = 
            Resource.getString("addexe_need_name", language);
         SessionUtil.setActionTakenPageAttr(
                request, 
                Resource.getJspString("jsputil_user_input_required", language),
                detailMsg, "displayaddexe.do");
         return "actiontaken.jsp";
      }
      // Length is measured before trimming; 255 characters pass.
      if (exeName.length() > 255) {
         String detailMsg = Resource.formatString(
                "addexe_name_too_long", 
             256, language);
         SessionUtil.setActionTakenPageAttr(
                request, 
                Resource.getJspString("jsputil_user_input_required", language),
                detailMsg, "displayaddexe.do");
         return "actiontaken.jsp";
      }

      if (!SessionUtil.isNonEmptyString(
         request.getParameter("exePath"))) {
         String detailMsg = 
            Resource.getString("addexe_need_path", language);
         SessionUtil.setActionTakenPageAttr(
                request, 
                Resource.getJspString("jsputil_user_input_required", language),
                detailMsg, "displayaddexe.do");
         return "actiontaken.jsp";
      }
      return null;
   }

   public String execute(HttpServletRequest request,
                         HttpServletResponse response) throws Exception {
        
      String language = UserUtil.getLanguageForUser(request);
      // Repeats the locality check; a remote request that reaches here changes nothing yet still
      // goes to displaytools.do.
      if (Server.isLocal(request)) {

         String userExeName = request.getParameter("exeName");
         String userExePath = request.getParameter("exePath"); 
         String exeOldName = request.getParameter("exeOldName");
         // The trimmed values are what get compared, registered and stored; exeOldName is used as
         // sent.
         String sanitizedExeName = userExeName.trim();
         String sanitizedExePath = userExePath.trim();

         // If a new entry or a changed name, check to see whether exe name is unique.
         if ((exeOldName == null || exeOldName.length() < 1 ||
              exeOldName.compareTo(sanitizedExeName) != 0) && 
             ToolInstance.isExeNameSaved(sanitizedExeName)) {
            // For example, old name scan and new name scan skip the uniqueness check, while
            // renaming scan to scan2 is refused if scan2 is already registered.
            String detailMsg = Resource.getString("addexe_exe_name_exists", language);
            SessionUtil.setActionTakenPageAttr(
               request, 
               Resource.getJspString("jsputil_action_failed", language),
               detailMsg,
               "displayaddexe.do");
            return "actiontaken.jsp";
         }

         // Only a rename reaches here: tool instances move to the new name in the database, the
         // old registration is dropped, and the configuration is reloaded after the connection
         // closes.
         if (exeOldName != null && exeOldName.length() > 0 &&
             exeOldName.compareTo(sanitizedExeName) != 0) {
            Connection connection = null;
            try {
               connection = Server.getDb().getConnection();
               ToolInstance.updateToolInstanceNames(connection, 
                  sanitizedExeName, exeOldName);
               ToolInstance.removeExe(exeOldName);
            } finally {
               DatabaseUtil.close(connection);
            }
            Server.reloadConfiguration();
         }
         // Runs for both new entries and edits, after any rename, so the new name ends up
         // registered with the trimmed path.
         ToolInstance.setRegisteredTool(sanitizedExeName, sanitizedExePath);
         // Refreshes the session cache so index lookups see the changed registrations.
         saveRegisteredExes(request);
      } // isLocal
      return "displaytools.do";
    
   }

   /**
    * @param  request
    * @param index  of registered exe whose name is desired
    * @return The index'th (starting at 0) exe in the registered 
    * exe cache.  "null" is returned if index is out of range.
    */
   public static final String getRegExeNameFromIndex(HttpServletRequest request, int index)
      throws MissingParameterException {
      // Reads the Vector stored by saveRegisteredExes; with three names cached, index 2 returns
      // the third and index 3 returns null.
      Vector regExes = (Vector) SessionUtil.getSessionAttribute(request, 
                                                                "registeredExesCache");
      String regExeName = null;
      if (regExes.size() > index) {
         regExeName = (String) regExes.get(index);
      }
      return regExeName;
   }

   /**
    * Copies the names from ToolInstance.getToolNames into a new Vector in iteration order, stores
    * it in the session as registeredExesCache and returns it. Positions used by
    * getRegExeNameFromIndex follow that order as it stood at this call.
    */
   public static final Vector saveRegisteredExes(HttpServletRequest request)
      throws MissingParameterException {
      Vector registeredExes = new Vector();
      Iterator iter = ToolInstance.getToolNames();
      int i = 0;
      while (iter.hasNext()) {
         registeredExes.add(i, iter.next());
         ++i;
      }
        
      SessionUtil.setSessionAttribute(request, "registeredExesCache", 
                                      registeredExes);
      return registeredExes;
   }
   
}
