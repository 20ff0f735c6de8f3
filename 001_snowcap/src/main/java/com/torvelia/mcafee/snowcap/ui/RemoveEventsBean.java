/*
 * Deletes the event log entries selected on the events page and returns there. validate sends the
 * user to the action-taken page when no patEvent parameter is present. execute deletes one
 * EventLog for each parameter whose name contains patEvent, using the rest of the name as the id,
 * and commits once after the loop.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoveEventsBean extends ActionBeanBase
{
    public String validate(HttpServletRequest p_Request)
	       throws Exception 
    {
        String language = UserUtil.getLanguageForUser(p_Request);

        if ( SessionUtil.atLeastOneIntStartsWith(p_Request, "patEvent") )
       		 return null;
		  else
		  {
	           // The message uses the action remove bean's resource key.
	           String msg = Resource.getString("removeactionbean_missing_selection", language);
            SessionUtil.setActionTakenPageAttr(p_Request,
                                               Resource.getJspString("jsputil_user_input_required", language)
  	                                                ,
                                               msg,
                                               "displayevents.do");
            return "actiontaken.jsp";
        }
    }

	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
       throws Exception
    {
        Connection db = null;
        String curParam = null;
        Enumeration e = p_Request.getParameterNames();
        try
        {
            db = Server.getDb().getConnection();

		  	  Pattern pattern = Pattern.compile("patEvent");
			  Matcher m = null;
			  while (e.hasMoreElements()) 
            {
            	curParam = (String)e.nextElement();
                m = pattern.matcher(curParam);
                // find looks anywhere in the name; for patEvent305, the id passed is 305, as a
                // string.
                if (m.find())
                {
                    EventLog.deleteByID(db, curParam.substring(m.end(), curParam.length()));
                }
            }
            // Every deletion shares this one commit, which is reached only if no deleteByID
            // throws.
            db.commit();
        }
        finally
		  {
        	DatabaseUtil.close(db);
		  }
        
 		  p_Request.setAttribute("staticOperation", "true");        

        // The destination is fixed, unlike the action remove bean, which reads it from the
        // request.
        return "displayevents.do";
    }    
}
