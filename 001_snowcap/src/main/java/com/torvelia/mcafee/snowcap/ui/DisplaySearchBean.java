/*
 * Prepares the search form for a paged list. validate checks that the request names a pagination
 * updater and a return action, and that the session accepts both. execute sends both values back
 * as request attributes and builds the condition definitions and selector HTML for the user's
 * language. If the named pagination manager already holds a search expression, that expression is
 * also placed in the request. The request is then forwarded to search.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.ui.util.ResponseUtil;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplaySearchBean extends ActionBeanBase 
{
    public DisplaySearchBean()
    {
    }

    public String validate( HttpServletRequest request )
            throws Exception 
    {
        // The name must be non-empty and also accepted by SessionState as a pagination updater
        // name. execute later uses this same value to look up the pagination manager and to build
        // the actions.
        String paginationMgrName = request.getParameter(
                                        "searchPaginationMgrName") ;
        if( ! SessionUtil.isNonEmptyString(paginationMgrName)
              || ! SessionState.isValidPagUpdaterName(paginationMgrName) )
            throw new InvalidParameterException("Error: DisplaySearchBean."
                    + "validate - missing or invalid associated pagination "
                    + "manager name.");

        String action = request.getParameter("searchReturnAction") ;
        // The return action is judged by the tabs stored in this session. A missing parameter
        // reaches isValidAction as null.
        if( ! SessionState.getTabs(request).isValidAction(action) )
            throw new InvalidParameterException("Error: DisplaySearchBean."
                            + "validate - missing or invalid return action "
                            + "name in request.");

        return null ;
    }

    public String execute( HttpServletRequest request, 
                           HttpServletResponse response ) 
            throws Exception 
    {
        String pagUpdaterName = request.getParameter(
                                    "searchPaginationMgrName") ;
        String returnAction = request.getParameter( 
                                    "searchReturnAction" ) ;
        // Both values are echoed unchanged so the search page can carry them into its next submit.
        request.setAttribute("searchPaginationMgrName", pagUpdaterName);
        request.setAttribute("searchReturnAction", returnAction);
        
        String lang = UserUtil.getLanguageForUser(request);
        // buildActions is called with the updater name and language before any condition
        // definitions are read into the request.
        ActionUtil.buildActions(pagUpdaterName, lang);
        request.setAttribute("conditionValuesDef", 
                ActionUtil.getClientConditionParamList());
        request.setAttribute("conditionOperatorsDef",
                ActionUtil.getClientConditionOperatorList(lang));
        request.setAttribute("conditionSelectHTML",
                ActionUtil.getConditionSelectHtml(pagUpdaterName, lang));
        
        // When the manager has no search expression this is null, and no condition string is set.
        String sexp = SessionUtil.getOnlyPaginationMgr(pagUpdaterName, request)
                .getSearchSexpStr();
        if ( sexp != null )
            ResponseUtil.setConditionStringInRequest(sexp, request) ;

        return "search.jsp";
    }
}
