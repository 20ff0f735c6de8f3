/*
 * Empties the subnet list that SessionState keeps for this request, with no input to validate, and
 * returns to the subnet page. Later pages reading that session list see it empty.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Clear the entire list of marked subnets.
 */
public class UnmarkAllSubnetsBean extends ActionBeanBase {

	public UnmarkAllSubnetsBean() { super(); }

	public String validate(HttpServletRequest req) throws Exception { return null; }

	public String execute(HttpServletRequest req, HttpServletResponse resp)
	throws Exception {
		EpoHostList epoHostList = SessionState.getEpoHostList(req);
		epoHostList.clear();
		return "displaysubnets.do";
	}
}
