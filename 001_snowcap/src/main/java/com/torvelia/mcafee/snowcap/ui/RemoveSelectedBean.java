/*
 * Marks the hosts chosen on the machine list as deleted. makePattern joins the localized rogue,
 * exception, managed and inactive labels into one regular expression that picks out the checkbox
 * parameters. validate sends the user to an action-taken page when no parameter fits that pattern.
 * execute flags each matching host through Host.setDeletedStatus on a single connection, commits
 * once and returns to displaymachines.do.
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
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Called from displaymachines.jsp to delete selected machines
 * Sets the deleted flag on all selected machines to true
 * Commits to the db, redirects uas to displaymachines.do
 * 
 * selected machines = rogue, exception, managed or inactive machines
 */
public class RemoveSelectedBean extends ActionBeanBase {
	
	public String validate(HttpServletRequest request) throws Exception{
		
		final String actionTakenPage = "displaymachines.do";
		
		String locale = UserUtil.getLanguageForUser(request);	
		
		//Ensure one selection made
		if (!SessionUtil.atLeastOneStartsWith(request, makePattern(locale))) {
			String confirmMsg = Resource.getString("removeselectedbean_missing_selection", locale);
			
			SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_user_input_required", locale), 
			    confirmMsg, actionTakenPage);    		
			
			return "actiontaken.jsp";
		}
		
		return null;
	}
	
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		final String returnAction = "displaymachines.do";
		String locale = UserUtil.getLanguageForUser(request);
		
		Connection db = null;
		Enumeration paramNames = request.getParameterNames();
		Pattern pattern = null;
        Matcher match = null;
        String param = null;
		
		try {
            db = Server.getDb().getConnection();
            
            // The same localized pattern as in validate is compiled here, so the two methods agree
            // on which parameters count as selections.
            pattern = Pattern.compile(makePattern(locale));
                
            while (paramNames.hasMoreElements()) {
	    		
	    			param = (String) paramNames.nextElement();
	    			
	    			match = pattern.matcher(param);
	    			
	    			// find() matches anywhere in the name, and the host id is whatever follows the
	    			// match; if the managed label were managed, parameter managed17 would mark
	    			// host 17. A non-numeric tail makes parseInt throw, which skips the commit.
	    			if (match.find()){
	    				Host.setDeletedStatus(db, 
	    						Integer.parseInt(param.substring(match.end(),param.length())), 
	    						true);
	    			}
            }
            
            // A single commit after the loop, so it is reached only when every id parses and every
            // update succeeds.
            db.commit();
            
        } finally {
            DatabaseUtil.close(db);
        }
		
		return returnAction;
	}
	
	/**
	 * Builds an alternation such as rogue|exception|managed|inactive from the four localized
	 * machine-type labels, in that order.
	 */
	private String makePattern(String locale){
		
		StringBuffer patternBuffer = new StringBuffer();
		patternBuffer.append(Resource.getJspString("jsputil_machine_rogue", locale)).append("|");
		patternBuffer.append(Resource.getJspString("jsputil_machine_exception", locale)).append("|");
		patternBuffer.append(Resource.getJspString("jsputil_machine_managed", locale)).append("|");
		patternBuffer.append(Resource.getJspString("jsputil_machine_inactive", locale));
		
		return patternBuffer.toString();
		
	}

}
