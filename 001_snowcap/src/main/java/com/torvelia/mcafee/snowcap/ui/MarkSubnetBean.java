/*
 * Puts one subnet, taken from the NetworkAddress and NetworkMask parameters, into the session's
 * deploy list in place of whatever was there, then forwards to the deploy preferences page.
 * validate throws an exception for a missing address or mask, and turns the all-ones address into
 * a user message on the action-taken page.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MarkSubnetBean extends ActionBeanBase
{
	/*
	 * Ensure we have a valid subnet address. We cannot include 255.255.255.255, since this is a
	 * special unknown subnet.
	 */
	public String validate(HttpServletRequest p_Request)
        throws Exception
    {
		String address = p_Request.getParameter("NetworkAddress");
		if (!SessionUtil.isNonEmptyString(address))
			throw new InvalidParameterException("Missing network address for subnet.");

		if (address.equals("255.255.255.255"))
		{
			String language = UserUtil.getLanguageForUser(p_Request);
            String msg = Resource.getString("marksubnetbean_no_unknown", language);
            SessionUtil.setActionTakenPageAttr(p_Request,
                                               Resource.getJspString("jsputil_user_input_required", language),
                                               msg,
                                               "displaysubnets.do");
            // Returning a page name instead of null stops the action; the message page leads back
            // to displaysubnets.do.
            return "actiontaken.jsp";
		}

		String mask = p_Request.getParameter("NetworkMask");
		if (!SessionUtil.isNonEmptyString(mask))
			throw new InvalidParameterException("Missing subnet mask for subnet.");

		return null;

	}

	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
	    throws Exception
	{
		// We're getting called from the subnets page.
        String networkAddr = p_Request.getParameter("NetworkAddress");
        String networkMask = p_Request.getParameter("NetworkMask");

        // Put the network address/mask into the session.
        EpoHostList epoHostList = SessionState.getEpoHostList(p_Request);
        // Clearing first makes this subnet the only entry the preferences page sees.
        epoHostList.clear();
        epoHostList.addSubnet(networkAddr, networkMask);

   		return "displaysensordeploypref.do";
	}

}
