package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnmarkSubnetsBean extends ActionBeanBase {

	public UnmarkSubnetsBean() { super(); }

	/**
	 * Make sure at least one subnet was selected.
	 */
	@Override
    public String validate(HttpServletRequest req) throws Exception {
		String language = UserUtil.getLanguageForUser(req);

		// if we didn't select anything, just forward them back to have another go
		EpoHostList epoHostList = new EpoHostList();
		epoHostList.addToStore(req);
		if (epoHostList.isEmpty()) {
			String confirmationPage		= Resource.getString(
					"displaydeploysensorsbean_no_subnets_selected",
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
	}	// end of validate

	/**
	 * Remove the selected subnets from the session's list.
	 */
	@Override
    public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		EpoHostList epoHostList = SessionState.getEpoHostList(req);
		// Removes the selected subnets from the session's list.
		epoHostList.removeFromStore(req);
		return "displaysubnets.do";
	}	// end of execute
}
