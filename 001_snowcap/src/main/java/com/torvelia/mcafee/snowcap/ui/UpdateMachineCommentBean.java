/*
 * Saves a new comment for one machine. validate requires a positive machineId and a machineComment
 * parameter; otherwise it shows a user-input page linking back to the machine list. execute loads
 * the host, sets the comment, updates and commits, then shows the machine details page.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This bean will update a machine comment.
 */
public class UpdateMachineCommentBean extends ActionBeanBase {

	public UpdateMachineCommentBean() { super(); }

	/**
	 * Make sure a valid machine ID and a comment were given.
	 */
	public String validate(HttpServletRequest req) throws Exception {
		String language = UserUtil.getLanguageForUser(req);
		if (!SessionUtil.isIntegerGT(req.getParameter("machineId"),
										  0))
		{
			String confirmationPage		= Resource.getString(
					"updatemachinecomment_no_id",
					language);
			SessionUtil.setActionTakenPageAttr(
					req,
					Resource.getJspString(	"jsputil_user_input_required",
											language),
					confirmationPage,
					"displaymachines.do");
			return "actiontaken.jsp";
		}
		else if (req.getParameter("machineComment") == null)
		{
			// Only a missing parameter is rejected; an empty comment passes validation and is
			// saved as is.
			String confirmationPage		= Resource.getString(
					"updatemachinecomment_no_comment",
					language);
			SessionUtil.setActionTakenPageAttr(
					req,
					Resource.getJspString(	"jsputil_user_input_required",
											language),
					confirmationPage,
					"displaymachines.do");
			return "actiontaken.jsp";
		}
		return null;
	}

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		int machineId = Integer.parseInt(req.getParameter("machineId"));
		String comment = req.getParameter("machineComment");
		Connection db = null;
		try
		{
			db = Server.getDb().getConnection();
			Host host = Host.getByID(db, machineId);
			host.setComments(comment);
			host.update(db);
			// The commit is explicit. An exception skips it and propagates after finally closes
			// the connection.
			db.commit();
		}
		finally
		{
			DatabaseUtil.close(db);
		}
		// The attribute is set only after a successful save, since any exception above leaves the
		// method first.
		req.setAttribute("staticOperation", "true");
		return "displaymachinedetails.do";
	}
}
