/*
 * Renames one subnet. validate requires a positive subnetId and a subnetName parameter; otherwise
 * it shows a user-input page linking back to the subnet list. execute loads the network, sets its
 * name, updates and commits, then shows the subnet details page.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This bean will update a subnet name.
 */
public class UpdateSubnetNameBean extends ActionBeanBase {

	public UpdateSubnetNameBean() { super(); }

	/**
	 * Check to make sure we got a valid ID and a name.
	 */
	public String validate(HttpServletRequest req) throws Exception {
		String language = UserUtil.getLanguageForUser(req);
		if (!SessionUtil.isIntegerGT(req.getParameter("subnetId"),
										  0))
		{
			String confirmationPage		= Resource.getString(
					"updatesubnetnamebean_no_id",
					language);
			SessionUtil.setActionTakenPageAttr(
					req,
					Resource.getJspString(	"jsputil_user_input_required",
											language),
					confirmationPage,
					"displaysubnets.do");
			return "actiontaken.jsp";
		}
		else if (req.getParameter("subnetName") == null)
		{
			// Only a missing parameter is rejected; an empty name passes validation and is saved
			// as is.
			String confirmationPage		= Resource.getString(
					"updatesubnetnamebean_no_name",
					language);
			SessionUtil.setActionTakenPageAttr(
					req,
					Resource.getJspString(	"jsputil_user_input_required",
											language),
					confirmationPage,
					"displaysubnets.do");
			return "actiontaken.jsp";
		}
		return null;
	}

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		int subnetId = Integer.parseInt(req.getParameter("subnetId"));
		String subnetName = req.getParameter("subnetName");
		Connection db = null;
		try
		{
			db = Server.getDb().getConnection();
			Network network = Network.getByID(db, subnetId);
			network.setNetworkName(subnetName);
			network.update(db);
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
		return "displaysubnetdetails.do";
	}
}
