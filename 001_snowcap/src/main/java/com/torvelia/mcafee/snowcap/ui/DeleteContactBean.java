/*
 * Deletes the contact whose index comes in parameter_ after checking that no email action refers
 * to it. Otherwise it shows a failure page. After a committed delete, it reloads the server
 * configuration so the change takes effect.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.MissingParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.concrete.EmailAction;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteContactBean extends ActionBeanBase
{
	public String validate(HttpServletRequest request) throws Exception
	{
		// The index must pass SessionUtil.isIntegerGT against 0. Otherwise a
		// MissingParameterException is thrown, which keeps the later Integer.parseInt in execute
		// from seeing a bad value.
		if (!SessionUtil.isIntegerGT(request.getParameter("parameter_"), 0))
			throw new MissingParameterException("Error: DeleteContactBean - Invalid index for DeleteContact action.");

		return null;
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String locale = UserUtil.getLanguageForUser(request);
		int index = Integer.parseInt(request.getParameter("parameter_"));
		Connection c = null;
		String nextPage = "displayresponseconfig.do";

		try{
			c = Server.getDb().getConnection();

			// refuse to delete contact if there are actions that use it
			if(EmailAction.countActionsWithContact(c, index)> 0){
				// create error message
				String errorMessage = Resource.getString("deletecontactbean_contact_in_use", locale);
				// The failure page leads back to displayresponseconfig.do, and returning
				// actiontaken.jsp shows it. No commit or reload happens on this path.
				SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_action_failed", locale), errorMessage, nextPage);
				return "actiontaken.jsp";
			}else{
				// The delete and its commit share one connection. If deleteFromDatbase throws,
				// nothing is committed and the finally block still closes the connection.
				Contact.deleteFromDatbase(c, index);
				c.commit();
			}
		} finally{
			DatabaseUtil.close(c);
		}

		// Runs only after a successful commit, because both refusal and exceptions leave the
		// method earlier.
		Server.reloadConfiguration();

		return nextPage;
	}
}
