/*
 * Removes events and actions chosen on a machine info page, where each checkbox name is patAction
 * followed by a row index rather than an id. execute rebuilds that list for the host in machineId
 * with the stored sort settings and maps each selected index to its ActionStatus row. A row with
 * id 0 removes its event log entry directly. Any other row removes the action status, and also the
 * log when that was its last action. One commit follows all deletions.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Bean is used to remove the selected events/actions from a machine info page. 
 * Selected entries are given as indexes into the machine's action list.
 */
public class RemoveMachineEABean extends ActionBeanBase
{

    /**
     * Requires at least one selected eventlog/actionstatus item and a machine id.
	 */
    public String validate(HttpServletRequest p_Request)
	       throws Exception 
    {
	    String language = UserUtil.getLanguageForUser(p_Request);

		 if ( SessionUtil.atLeastOneIntStartsWith(p_Request, "patAction") )
		 {
			 // Only presence is checked; a non-numeric machineId makes parseInt in execute throw.
			 String mID = p_Request.getParameter("machineId");
			 if ( mID == null )
				 throw new ServletException( "No machineid specified." );  

			 return null;
		 }
		  else
		  {
	           String msg = Resource.getString("removeactionbean_missing_selection", language);
            SessionUtil.setActionTakenPageAttr(p_Request,
                                               Resource.getJspString("jsputil_user_input_required", language)
  	                                                ,
                                               msg,
                                               "displaymachinedetails.do");
            return "actiontaken.jsp";
        }
	}

	/**
	 * Deletes the event log row by id, both for rows that hold only a log and for logs left with
	 * no actions.
	 */
	public void removeEventLogEntry(Connection db, int eventLogId)
		throws SQLException
	{
		EventLog.deleteByID(db, eventLogId);
	}

	/**
	 * Counts the log's actions before and after the delete, recomputing properties each time. A
	 * log with one action goes from 1 to 0 and is removed; a log with three goes from 3 to 2 and
	 * stays.
	 */
	public void removeActionStatusEntry(Connection db, ActionStatus AS)
		throws SQLException
	{
			EventLog log = EventLog.getById(db, AS.getEventLogId());
			// Get the action count BEFORE deleting this action status.
			log.calculateProperties(db);
			int actionCountBefore = log.getActionCount();

			ActionStatus.deleteByID(db, AS.getId());

			// Get the action count AFTER.
			log.calculateProperties(db);
			int actionCountAfter = log.getActionCount();

			// If this was the log's only action, the event log entry is removed as well.
			if ((actionCountBefore == 1) && (actionCountAfter == 0))
				removeEventLogEntry(db, log.getId());
	}

	/**
	 * The index points into the array fetched in execute, and an out-of-range value throws
	 * ArrayIndexOutOfBoundsException. An id of 0 with a null event log id removes nothing.
	 */
	public void removeByIndex(int index, ActionStatus[] AS, Connection db)
		throws SQLException
	{
		System.out.println("Removing the action: " + AS[index].getId());
			if (AS[index].getId() == 0)
				{
					System.out.println("The ID is 0, so the only valid field is the event log.");
					Integer ID = AS[index].getEventLogId();
					System.out.println("The EventLogId is: " + ID);
					if (ID != null)
						removeEventLogEntry(db, ID.intValue());					
				}
			else
				removeActionStatusEntry(db, AS[index]);
	}

	public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
       throws Exception
    {
	    String language = UserUtil.getLanguageForUser(p_Request);
        Connection db = null;
        String curParam = null;
        Enumeration e = p_Request.getParameterNames();
        String machineId = p_Request.getParameter("machineId");


		  // Same list order as the machine info page, so the selected indexes match.
        ActionStatusPropDisplay pd = new ActionStatusPropDisplay(language);
		  Configuration config = Server.getConfiguration();
		  // The pagination state under eventsAndActionsForMachineInfo supplies the sort column and
		  // order, so the indexes refer to rows sorted as that state records.
		  PaginationState psState = SessionState.getPaginationState("eventsAndActionsForMachineInfo",
		                                                           15,
			                                                        pd.getDefaultSortOrder(),
											   														  config.getPageCount(),
                                                        				  p_Request);

        try
        {
            db = Server.getDb().getConnection();

            // Look up the host for the machine id.
            Host host = Host.getByID(db, Integer.parseInt(machineId));
				// The array is fetched once before any deletion, so each index still points at the
				// same row while earlier selections are removed.
				ActionStatus AS[] = ActionStatus.getByQuery(db,
													    QueryUtil.getJoinByHostIdSQL(host.getId()) +
					 										 pd.getOrderByClause(psState.getSortCol(),
										  					 						psState.getSortOrder()));

		  	  Pattern pattern = Pattern.compile("patAction");
			  Matcher m = null;
			  while (e.hasMoreElements()) 
           {
            	curParam = (String)e.nextElement();
               m = pattern.matcher(curParam);
               if (m.find())
               {
   					// Only the index is read from the name: patAction3 removes AS[3], the fourth
   					// row of the sorted list.
   					removeByIndex(Integer.parseInt(curParam.substring(m.end())), AS, db);
               }
				}
       
				// The commit is reached only if every removal returns normally.
				db.commit();
        }
        finally
		  {
        		DatabaseUtil.close(db);
		  }
        
		  p_Request.setAttribute("staticOperation", "true");        

        return "displaymachinedetails.do";
    }    
}
