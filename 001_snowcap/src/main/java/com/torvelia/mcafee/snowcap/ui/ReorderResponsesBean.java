/*
 * Moves the selected responses one place up or down in the response order. validate requires
 * responseEnabled to be moveUp or moveDown, and at least one respid_ parameter. execute re-keys
 * the selection by current ResponseOrder and walks it, reversed for moveDown. For each response,
 * swapResponseOrder trades order values with the nearest response in the chosen direction and
 * commits that swap at once. The ids that moved go back to the list page in responseCheckedIDs,
 * and the server configuration is reloaded after the walk.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.KeyValuePair;
import com.torvelia.mcafee.common.ui.util.OrderedKeyValueList;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This page re-orders Responses.
 * The user selects one or more responses on the response page and then presses either
 * the move-up or move-down button. Each selected response swaps its order with
 * its neighbouring response.
 * responseEnabled has either moveUp or moveDown
 * respid_[responseId] parameters mark the selected responses.
 *
 * Format of the items in the ordered list:
 * key=responseOrder value=responseID
 */
public class ReorderResponsesBean extends ActionBeanBase {
	public String validate(HttpServletRequest request) throws Exception {
        String locale = UserUtil.getLanguageForUser(request);
		//1. make sure responseEnabled has valid value
		String moveWhich = request.getParameter("responseEnabled");
		// A missing or unknown direction is an InvalidParameterException rather than a user
		// message, since only the page's own buttons set this value.
		if (SessionUtil.isNonEmptyString(moveWhich)) {
			if (moveWhich.compareTo("moveUp") == 0 || moveWhich.compareTo("moveDown") == 0) {
			    //do nothing.
			} else {
				throw new InvalidParameterException("ReorderResponsesBean missing RESPSONE_ENABLED in requst.");
			}
		} else {
			throw new InvalidParameterException("ReorderResponsesBean missing RESPSONE_ENABLED in requst.");
		}

        if (!SessionUtil.atLeastOneIntStartsWith(request, "respid_")) {
            SessionUtil.setActionTakenPageAttr(request, 
                    Resource.getJspString("jsputil_user_input_required", locale), 
                    "Please select one or more responses to move up or down.",
                    "displayresponselist.do"); 
            return "actiontaken.jsp";
        }
		
		return null;
	}
		
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
	    String moveWhich = request.getParameter("responseEnabled");

	    // selResps holds the selected ids as keys; getIdsInOrder turns them into order-to-id pairs
	    // so the walk follows ResponseOrder.
	    OrderedKeyValueList selResps = SessionUtil.getOrderedKVList("respid_", request);
	    LinkedList changed = new LinkedList();

	    Connection db = null;	    
	    try {
			db = Server.getDb().getConnection();
			OrderedKeyValueList idsInOrder = getIdsInOrder(selResps, db);
			
			// Each swap reads the current database order, so the order of the walk decides how
			// neighbouring selected responses end up; moveDown runs the list the other way.
			if (moveWhich.compareTo("moveDown") == 0) {
			    idsInOrder.reverseList();
			}

			KeyValuePair kv = null;
			idsInOrder.iterator();
			// Each entry's value is the response id, which is parsed and passed on together with
			// the direction.
			for (Iterator i=idsInOrder.iterator(); i.hasNext(); ) {
			    kv = (KeyValuePair) i.next();
			    swapResponseOrder(Integer.parseInt(kv.value), moveWhich, changed, db);
			}			
	    } finally {
	        // Set in finally, so the ids of swaps already committed still reach the page when a
	        // later swap throws.
	        request.setAttribute("responseCheckedIDs", changed);
	        DatabaseUtil.close(db);
	    }
	    // Reached only when every swap finished without an exception.
	    Server.reloadConfiguration();
	    request.setAttribute("responseEnabled", moveWhich);
		return "displayresponselist.do";
	}
	
	
	/*
	 * 
	 * The input is a list with key=response id.
	 * Need to change this to key=response order, value= response ids. 
	 */
	private OrderedKeyValueList getIdsInOrder(OrderedKeyValueList ids, Connection db) throws SQLException {
	    KeyValuePair kv = null;
	    KeyValuePair newKV = null;
	    OrderedKeyValueList orderedList = new OrderedKeyValueList();
	    	    
	    for (Iterator i=ids.iterator(); i.hasNext(); ) {
            kv = (KeyValuePair) i.next();
            ResponseDatabaseObject resp = ResponseDatabaseObject.getById(
                    db, Integer.parseInt(kv.key));
            newKV = new KeyValuePair();
            newKV.key = Integer.toString(resp.getResponseOrder());
            newKV.value = kv.key;
            orderedList.add(newKV);
	    }	    	   
	    return orderedList;
	}
	
	/**
	 * Swaps one response with its nearest neighbour and records its id in chgList. For moveUp the
	 * neighbour is the row with the highest ResponseOrder below the response's own. Any other
	 * direction takes the row with the lowest ResponseOrder above it. At the top or bottom the
	 * query finds no such row, so nothing changes and the id is not recorded.
	 */
	private void swapResponseOrder(int respId, String direction, LinkedList chgList,
	        Connection db)
		throws Exception {	    	   
		String query = null;		    
		ResponseDatabaseObject[] resps = null;
		ResponseDatabaseObject resp = null; 
		ResponseDatabaseObject nextResp = null;
		
        int respOrder = 0;
        int nextResponseOrder = 0;
        int oldResponseOrder = 0;
        
        resp = ResponseDatabaseObject.getById(db, respId);
        respOrder = resp.getResponseOrder();
        
		//find the neighbouring response order in the requested direction
		if (direction.compareTo("moveUp") == 0) {
	        query = new StringBuffer().append("select top 1 * from Responses where ResponseOrder < '")
            	.append(respOrder).append("' order by ResponseOrder desc").toString();			
		} else {
	        query = new StringBuffer().append("select top 1 * from Responses where ResponseOrder > '")
            	.append(respOrder).append("' order by ResponseOrder asc").toString();					        
		}
		resps = ResponseDatabaseObject.getByQuery(db, query);
		if (resps.length != 1) {
			return; 
		}
		nextResp = resps[0];
        oldResponseOrder = resp.getResponseOrder();
        nextResponseOrder = nextResp.getResponseOrder();
        
        //looks like this swap has to be done in three steps.
        nextResp.setResponseOrder(0);
        nextResp.update(db);
        
        resp.setResponseOrder(nextResponseOrder);
        nextResp.setResponseOrder(oldResponseOrder);
        resp.update(db);
        nextResp.update(db);
        // Commits each swap on its own, so swaps done before a failure stay in the database.
        db.commit();
        
        chgList.add(new Integer(resp.getId()));
	}
}
