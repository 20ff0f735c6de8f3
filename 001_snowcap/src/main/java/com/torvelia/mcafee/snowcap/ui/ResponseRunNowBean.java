/*
 * Runs the selected responses right away against the hosts their conditions match. Response ids
 * come from respid_ parameter names. Each one is loaded into a Response, with its condition parsed
 * from an s-expression and its actions built by the server's action factory. All responses are
 * loaded and their conditions converted before any action is queued, so a bad response stops the
 * run without side effects. Then, for each response, the matching non-deleted hosts are queried,
 * and every action is queued once per host on the action invoker, under a context made from one
 * UserRequestEvent per response.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.condition.SerializationException;
import com.torvelia.mcafee.common.condition.SexpSerializer;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.Action;
import com.torvelia.mcafee.snowcap.action.ActionContext;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.SexpQueryUtil;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;
import com.torvelia.mcafee.snowcap.event.EventFactory;
import com.torvelia.mcafee.snowcap.event.Response;
import com.torvelia.mcafee.snowcap.event.concrete.UserRequestEvent;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Runs a list of responses on all machines that match the response condition.
 */
public class ResponseRunNowBean extends ActionBeanBase {
    private static final Logger m_log = Logger.getLogger(ResponseRunNowBean.class.getName());
	
	/**
	 * Only checks that some respid_ parameter exists; whether its suffix is a number is first
	 * tested when execute parses it.
	 */
	public String validate(HttpServletRequest request) throws Exception {
        String locale = UserUtil.getLanguageForUser(request);
		if (anyChecked(request) == false) {
			String confirmMsg = Resource.getString("responserunnow_missing_selection", locale);
			SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_user_input_required", locale), 
				confirmMsg, "displayresponselist.do");
			return "actiontaken.jsp";
		}
		return null;
	}
	
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String locale = UserUtil.getLanguageForUser(request);
	    // A non-numeric respid_ suffix throws NumberFormatException here, before anything is
	    // loaded or reported on the page.
	    int[] respIds = getResponseIDs(request);	    
	    Response[] resps = new Response[respIds.length];	   
	    // Taken once, so the validation pass and every host query build their time-based
	    // conditions from the same moment and machine window.
	    long now = System.currentTimeMillis();
	    long machineWindow = Server.getConfiguration().getMachineWindow();
	    try {
		    for (int i=0; i<respIds.length; i++) {
		        resps[i] = createResponse(respIds[i]);
		        if (resps[i].getCondition() != null) {
		            // The snippet is thrown away; building it here makes a condition that cannot
		            // be turned into SQL fail inside this try, before any action is queued.
		            SexpQueryUtil.makeWhereSnippet(resps[i].getCondition(), now, machineWindow);
		        }
		    }
	    } catch (Exception e) {
	        m_log.error(Resource.getString("responserunnow_error_resp_load"));
	        m_log.error(e);
	        SessionUtil.setActionTakenPageAttr(request, 
	                Resource.getJspString("jsputil_user_input_required", locale),
	                Resource.getString("responserunnow_error_resp_load", locale),
	                "displayresponselist.do");
	        return "actiontaken.jsp";
	    }

	    boolean failed = false;
	    for (int i=0; i<resps.length; i++) {
	    	Connection db = null;
            Host []targets = null;
            Action tmpAction = null;
            UserRequestEvent tmpEvent = null;
	        Response r = resps[i];
	        //Get machines List
	        try {
	            // A fresh connection per response, closed right after the host query and event
	            // creation, so none is held while actions are queued.
	            db = Server.getDb().getConnection();
	            //start query with most recent info of machines, 
	            //might want to check the updated time, if too old, throw up error
	            //message and return to response page.
	            String query = "select * from Hosts "
                    + " left join OUIs on Hosts.OUI = OUIs.OUI "
                    + " left join Networks on Hosts.NetworkID=Networks.NetworkID where "                    
                    + " deleted=0 ";
	            if (r.getCondition() != null) {
	                query = query + " and ( " + 
	                	SexpQueryUtil.makeWhereSnippet(r.getCondition(), now, machineWindow) + " )";
	            }
	            targets = Host.getByQuery(db, query);
                
		        // One event per response, created in the database; every context for this
		        // response's actions is made from it.
		        tmpEvent = EventFactory.createUserRequestEvent(db);
	        } finally {
	        	DatabaseUtil.close(db);
	        }
            
	        for (int j=0; j<targets.length; j++) {                    
	        	for (int k=0; k< r.numActions(); k++) {
	                // Each action for each host gets its own context, so the host set on it is not
	                // shared with other queued work.
	                ActionContext ctxThisMachine = tmpEvent.createActionContext();
		                ctxThisMachine.setHost(targets[j]);
		                
		                try {
		                	tmpAction = r.getAction(k);
		                	m_log.debug("Executing action async.");
		                	Server.getActionInvoker().addToQueue(tmpAction, ctxThisMachine);
		                } catch (Exception e) {	    
	                		m_log.error("", e);
		                	failed = true;
		                }                	
                	}
            	} 
	        // Checked after each response, so once any queuing fails the later responses are not
	        // run, while those already queued stay queued.
	        if (failed) {
	            SessionUtil.setActionTakenPageAttr(request, 
	                    Resource.getJspString("jsputil_user_input_required", locale),
	                    Resource.getString("responserunnow_error_failures", locale),
	                    "displayactionlist.do");
	            return "actiontaken.jsp";	            
	        }
	    }
		return "displayactionlist.do";
	}
	
	/**
	 * Builds a Response from the database row and its actions on its own connection. A missing row
	 * becomes an SQLException. A null or empty condition leaves the condition unset, and execute
	 * then targets every non-deleted host.
	 */
	private Response createResponse(int respId) 
		throws SQLException, SerializationException, ActionFactoryException, ActionPropertyException {
		Connection db = null;
	    try {
	        ResponseDatabaseObject rdbo = null;
	        ActionBase[] acts = null;
	        Response r = new Response();
		    db = Server.getDb().getConnection();
		    
		    rdbo = ResponseDatabaseObject.getById(db, respId);
		    if (rdbo == null) {
		        throw new SQLException("Unable to load response with id:" + respId);
		    }
		    String sexp = rdbo.getCondition();
		    if (sexp != null && sexp.length() > 0) {
		        r.setCondition(SexpSerializer.read(sexp));
		    }
		    acts = ActionBase.getByResponseId(db, respId, Server.getActionFactory());
	        for (int i=0; i<acts.length; i++) {
		        r.addAction((Action) acts[i]);
		    }
		    return r;
	    } finally {
		    DatabaseUtil.close(db);
	    }	    
	}
	
	/**
	 * Turns parameter names like respid_12 into the int 12, in the order getParameterNames gives
	 * them; other parameters are ignored.
	 */
	private int []getResponseIDs(HttpServletRequest request) {
	    Vector v = new Vector();
	    Enumeration e = request.getParameterNames();
	    String s = null;
	    for (; e.hasMoreElements(); ) {
	        s = (String) (e.nextElement());	
	        if (s.startsWith("respid_")) {
	            v.add(s.replaceFirst("respid_", ""));	            
	        }
	    }
	    int []ints = new int[v.size()];
	    for (int i=0; i<v.size(); i++) {
	        ints[i] = Integer.parseInt((String)v.get(i)); 
	    }
	    return ints;
	}
	
	private boolean anyChecked(HttpServletRequest req) {
		Enumeration paramNames = req.getParameterNames();
		String param = null;
		while (paramNames.hasMoreElements()) {
			param = (String) paramNames.nextElement();
			if (param.startsWith("respid_")) {
				return true;
			}
		}
		return false;
	}
}
