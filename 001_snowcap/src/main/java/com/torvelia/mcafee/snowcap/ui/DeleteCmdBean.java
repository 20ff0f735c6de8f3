/*
 * Deletes the command line whose id comes in the cmdID request parameter, unless a response still
 * uses it. validate only screens the id. execute checks usage and deletes on one connection,
 * commits, and closes it. On success it then reloads the server configuration and rebuilds the
 * actions for the user's locale.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.ToolInstance;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteCmdBean extends ActionBeanBase
{
	public String validate(HttpServletRequest request) throws Exception
	{
		String cmdID = request.getParameter("cmdID");

		// Rejects the request with InvalidParameterException unless SessionUtil.isIntegerGT
		// accepts cmdID against a bound of -1.
		if (!SessionUtil.isIntegerGT(cmdID, -1)) {
			throw new InvalidParameterException("DeleteCmdBean found command id < 0.");
		}

		return null;
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String cmdID = request.getParameter("cmdID");
		String locale = UserUtil.getLanguageForUser(request);
		Connection c = null;
		String nextPage = "displaytools.do";

		try {
			c = Server.getDb().getConnection();
			// When the command is in use, the error page is set to lead back to displaytools.do
			// and the method returns early. The finally block still closes the connection, and the
			// reload below is skipped.
			if (ToolInstance.isCmdLineUsedByResponse(c, Integer.parseInt(cmdID))) {
				String errorMessage = Resource.getString("deletecmdbean_cmd_in_use", locale);
				SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_action_failed", locale), errorMessage, nextPage);
				return "actiontaken.jsp";
			} else{
				// Commit runs only after a delete that did not throw. If the delete throws, the
				// exception propagates after the connection is closed, with no commit and no
				// reload.
				Tool.deleteFromDatabase(c, Integer.parseInt(cmdID));
				c.commit();
			}
		} finally{
			DatabaseUtil.close(c);
			c = null;
		}

		Server.reloadConfiguration();
		ActionUtil.buildActions(locale);
		return nextPage;
	}
}
