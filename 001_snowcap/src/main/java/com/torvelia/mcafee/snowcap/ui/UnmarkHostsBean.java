/*
 * Removes checked hosts from one subnet of the session's host list. validate requires a subnet
 * index and at least one parameter whose name starts with machineId. If none is checked, it
 * returns a page leading back to the details view. execute then removes the host named by each
 * such parameter from the subnet at that index.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Unmark the selected hosts of a subnet.
 */
public class UnmarkHostsBean extends ActionBeanBase {

	public UnmarkHostsBean() { super(); }

	@Override
    public String validate(HttpServletRequest req) throws Exception {
		String language = UserUtil.getLanguageForUser(req);

		// the index of the subnet must be given
		if (!SessionUtil.isIntegerGT(	req.getParameter("sensorDeploySubnetDetailsIndex"),
										-1))
										{
			// A missing index throws for the framework to handle, while a missing selection below
			// gets a user-input page instead.
			throw new InvalidParameterException("Error: UnmarkHostsBean - missing subnet index.");
										}
		if (SessionUtil.atLeastOneStartsWith(	req,
												"machineId") == false)
		{
			String confirmationPage = Resource.getString(	"unmarkhostsbean_missing_selection",
															language);
			SessionUtil.setActionTakenPageAttr(
					req,
					Resource.getJspString(	"jsputil_user_input_required",
											language),
					confirmationPage,
					"displaysensordeploydetails.do");
			return "actiontaken.jsp";
		}
		else
		{
			return null;
		}
	}

	@Override
    public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		int index = Integer.parseInt(req.getParameter("sensorDeploySubnetDetailsIndex"));
		EpoHostList epoHostList = SessionState.getEpoHostList(req);
		SubnetInfo subnetInfo = epoHostList.getAt(index);

		Enumeration paramNamesEnum = req.getParameterNames();
		String paramName;
		while (paramNamesEnum.hasMoreElements()) {
			paramName = (String) paramNamesEnum.nextElement();
			// Each name is machineId followed by two parts split at the first colon; for example,
			// machineId12:host-a gives 12 and host-a. The second part keeps any later colons.
			if (paramName.indexOf("machineId") == 0) {
				String subName = paramName.substring(	"machineId".length(),
														paramName.length());
				subnetInfo.removeHost(	subName.substring(	0,
															subName.indexOf(":")),
										subName.substring(	subName.indexOf(":") + 1,
															subName.length()));
			}
		}
		return "displaysensordeploydetails.do";
	}
}
