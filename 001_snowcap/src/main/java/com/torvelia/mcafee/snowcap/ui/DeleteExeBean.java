package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteExeBean extends ActionBeanBase {
  public String validate(HttpServletRequest request) throws Exception {
    // get this exe name
    String locale = UserUtil.getLanguageForUser(request);
    // The request parameter is an index into the list of registered exe names, not the name
    // itself. A non-numeric index throws here.
    String exeName = AddExeBean.getRegExeNameFromIndex(request, Integer.parseInt(request.getParameter("toolsDeleteExeNameIndex")));

    // make sure this guy is currently being monitored
    if (ToolInstance.isExeNameSaved(exeName) == false) {
      // this exe has already been deleted... the user shouldn't see a
      // delete option for this exe
      String errorMessage = Resource.getString("deleteexebean_exe_already_deleted", locale);
      SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_action_failed", locale), errorMessage, "displaytools.do");
      return ("actiontaken.jsp");
    }

    return (null);
  }

  public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
    // remove the executable
    ToolInstance.removeExe(AddExeBean.getRegExeNameFromIndex(request, Integer.parseInt(request.getParameter("toolsDeleteExeNameIndex"))));

    // save the registered executables
    AddExeBean.saveRegisteredExes(request);

    return ("displaytools.do");
  }
}
