package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.ResponseUtil;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This controller builds up a search string using the 
 * conditionProp: parameters that are listed on the web page.
 */
public class SearchBean extends ActionBeanBase {
	/*
	 * Do basic error checking of the input. This method is abstract so it must be defined.
	 * @return upon an error a return url is given.
	 */	
	public String validate(HttpServletRequest request) throws Exception {
        String locale = UserUtil.getLanguageForUser(request);
		String s = null;
		
        s = request.getParameter("searchPaginationMgrName");
        // The pagination manager name must be one SessionState recognizes, since execute looks up
        // an existing manager by it.
        if (!SessionUtil.isNonEmptyString(s) || !SessionState.isValidPagUpdaterName(s)) {
            throw new InvalidParameterException("Error: SearchBean.validate - missing "
                    + "or invalid associated pagination manager name.");
        } 
        s = request.getParameter("searchReturnAction");        
        // Also used as the link target of the prompt page below, so it is checked before that page
        // is built.
        if (SessionState.getTabs(request).isValidAction(s) == false) {
            throw new InvalidParameterException("Error: SearchBean.validate - missing "
                    + "or invalid return action name in request.");
        }
        // A search needs at least one conditionProp: parameter to build a condition from.
        if (SessionUtil.atLeastOneStartsWith(request, "conditionProp:") == false) {
            String conMsg = Resource.getString("search_missing_selection", locale);
            SessionUtil.setActionTakenPageAttr(request, 
                Resource.getJspString("jsputil_user_input_required", locale),
                conMsg, s);
            return "actiontaken.jsp";
        }
		return null;
	}
	
	/**
	 * Create the search condition s-exp, 
	 * store it in the pagination manager, and return to the associated action.
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    String paginationMgrName = request.getParameter("searchPaginationMgrName");
	    String returnAction = request.getParameter("searchReturnAction");
	    // Saves the condition s-expression string on the pagination manager, so the return action
	    // lists results filtered by it.
	    SessionState.getExistingPaginationMgr(paginationMgrName, request).
	        setSearchSexpStr(ResponseUtil.getConditionStringFromRequest(request));        
		return returnAction;
	}	
}
