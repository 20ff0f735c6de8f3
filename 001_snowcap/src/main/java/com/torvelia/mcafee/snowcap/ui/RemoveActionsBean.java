/*
 * Deletes the action status entries selected on a list page and forwards to a page named in the
 * request. validate requires at least one patAction parameter and a removeTarget that
 * isLocalTarget accepts. execute deletes one ActionStatus for each parameter name containing
 * patAction, using the text after it as the id, commits once and returns removeTarget.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Bean removes the selected action status entries. 
 * When finished, it goes to the page given by the removeTarget parameter.
 */
public class RemoveActionsBean extends ActionBeanBase
{    
    public String validate(HttpServletRequest p_Request)
        throws Exception 
    {
		String language = UserUtil.getLanguageForUser(p_Request);

		 if ( SessionUtil.atLeastOneIntStartsWith(p_Request, "patAction") )
		 {
			 String url = p_Request.getParameter("removeTarget");
			 // Both target checks run only when something is selected; a missing or non-local
			 // target is an exception, not a message page.
			 if ( url == null )
				 throw new ServletException( "No target page specified, unable to complete the request." );  

			 if ( !isLocalTarget(url) )
				 throw new ServletException( "Invalid target page specified, unable to complete the request." );  

			 return null;
		 }
		 else
		 {
	           String msg = Resource.getString("removeactionbean_missing_selection", language);
            SessionUtil.setActionTakenPageAttr(p_Request,
                                               Resource.getJspString("jsputil_user_input_required", language),
                                               msg,
                                               "displayactionlist.do");
            return "actiontaken.jsp";
         }
   }

	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
        throws Exception
    {

        Connection db = null;
        String curParam = null;
        Enumeration e = p_Request.getParameterNames();
        String target = p_Request.getParameter("removeTarget");
        try
        {
            db = Server.getDb().getConnection();
            // find matches patAction anywhere in the name, and the id is everything after the
            // first match: patAction17 deletes id 17.
            Pattern pattern = Pattern.compile("patAction");
			 Matcher m = null;
			 while (e.hasMoreElements()) 
			 {
				 curParam = (String)e.nextElement();
				 m = pattern.matcher(curParam);
				 if (m.find())
			 	   ActionStatus.deleteByID(db, curParam.substring(m.end(), curParam.length()));
			 }
			 // A single commit covers all deletions, and it runs only if every deleteByID returns
			 // normally.
			 db.commit();
        }
        finally
		  {
        	DatabaseUtil.close(db);
		  }
        
		  p_Request.setAttribute("staticOperation", "true");        

		  // The target returned as the next location is the value isLocalTarget checked in
		  // validate.
		  return target;
    }    

    /**
     * A target page must be a relative reference within this application.
     */
    private static boolean isLocalTarget(String p_target)
    {
        try
        {
            URI uri = new URI(p_target);
            return !uri.isAbsolute() && uri.getRawAuthority() == null;
        }
        catch (URISyntaxException ex)
        {
            return false;
        }
    }

}
