/*
 * Handles the close-details action. validate turns away a request that lacks the
 * closeDetailsClicked parameter by showing the action-failed page, with start.jsp as the link
 * onward. execute marks the request as a static operation, aligns the session's UI property stack
 * and compares the parameter with the pageUrl of the top entry. On a match it pops that entry and
 * goes to the page now on top; otherwise it shows the top page again.
 */
package com.torvelia.mcafee.common.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.common.util.Resource;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class CloseDetailsActionBean extends ActionBeanBase
{
	private Logger m_log = Logger.getLogger(CloseDetailsActionBean.class);

	public String validate(HttpServletRequest request) throws Exception
	{
		/* Grab the language of the user. */
        String lang = UserUtil.getLanguageForUser(request);
        
    	// A null return means validation passed; execute calls equals on this parameter's value.
    	if (request.getParameter("closeDetailsClicked") == null) {
			String error = Resource.getString("closedetailsbean_no_parameter", lang);
			SessionUtil.setActionTakenPageAttr(request, Resource.getString("jsputil_action_failed", lang), error, "start.jsp");
			return "actiontaken.jsp";
		} else {
			return null;
		}
	}
	
	/**
	 * Called by the controller to determine what page to go to next in the UI. 
	 */
	
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// login.do is kept when the stack is empty, or when it is empty after the pop.
		String nextPage = "login.do";
		String actionString = request.getParameter("closeDetailsClicked");
			
		m_log.debug("Closing details page.");
		m_log.debug("Setting the close operation flag to true.");
		request.setAttribute("staticOperation","true");
		m_log.debug("Aligning the stack.");
		UIPropStack.alignStack(request);
	
		m_log.debug("Popping the top entry from the stack.");
		Map topEntry = UIPropStack.peekPropStack(request.getSession());
		m_log.debug("Current top entry is: "+topEntry);
		if (topEntry == null) {
			return nextPage;
		}
		m_log.debug("embededActionString: "+actionString);
		m_log.debug("action in map:"+topEntry.get("pageUrl").toString());
		// For example, the value "details.jsp" matching the top entry's pageUrl pops it and
		// returns the pageUrl beneath; any mismatch is treated as a refresh.
		if(actionString.equals(topEntry.get("pageUrl").toString())){
			m_log.debug("Entries are the same, allowing the close action.");
			UIPropStack.popPropStack(request.getSession());
			m_log.debug("Evaluating the URL on the new top of stack.");
			Map newTopEntry = UIPropStack.peekPropStack(request.getSession());
			m_log.debug("New top entry is: "+newTopEntry);
			if (newTopEntry != null) {
				nextPage = (String) newTopEntry.get("pageUrl");
				m_log.debug("Nextpage URL is: "+nextPage);
			}
		}else{
			m_log.debug("URL for request doesn't match the URL on the top of the stack, assuming refresh.");			
			nextPage = (String)topEntry.get("pageUrl");
		}	
		return nextPage;
	}
}
