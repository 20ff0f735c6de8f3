package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Replaces the deploy list with the selected subnets and goes on to the
 * deploy preferences page (displaysensordeploypref.do). 
 */
public class MarkSubnetsBean extends ActionBeanBase
{
	public String validate(HttpServletRequest p_Request)
        throws Exception 
    {
        // Make sure at least one subnet is selected.
        String language = UserUtil.getLanguageForUser(p_Request);
        // The check fills a new list rather than the session's one, so validation leaves the
        // session unchanged.
        EpoHostList epoHostList = new EpoHostList();

        // Collect the selection from the request into a scratch list: if nothing is selected, error page.
        epoHostList.addToStore(p_Request);
        // This must use the same addToStore parsing as execute, or a request that passes here
        // could still produce an empty list.
        if (epoHostList.isEmpty())
        {
            String msg = Resource.getString("displaydeploysensorsbean_no_subnets_selected", language);
            SessionUtil.setActionTakenPageAttr(p_Request,
                                               Resource.getJspString("jsputil_user_input_required", language),
                                               msg,
                                               "displaysubnets.do");
            return "actiontaken.jsp";
        }
        else
        {
            return null;
        }
    }
    
	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
        throws Exception
    {
    	// Start from an empty deploy list.
        EpoHostList epoHostList = SessionState.getEpoHostList(p_Request);
        // Clearing first makes this replace the list rather than add to it.
        epoHostList.clear();

        // Put the selected subnets into the session.
        epoHostList.addToStore(p_Request);
     	
   		return "displaysensordeploypref.do";
    }
}
