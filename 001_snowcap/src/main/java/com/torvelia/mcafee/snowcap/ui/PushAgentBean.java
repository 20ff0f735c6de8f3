/*
 * Prepares the agent push page for machines picked on the machines list. Selected checkboxes
 * arrive as parameters whose names start with one of three localized labels (inactive, rogue,
 * exception), followed by a host id. execute looks up each Host and stores the list in the session
 * as sessionSelectedMachines. It also puts an HTML option list of agent names in the request for
 * agentpush.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This Bean collects the network addresses of the selected machines
 * and the available agents for the agent push page.
 */
public class PushAgentBean extends ActionBeanBase {

   
    public String validate ( HttpServletRequest req ) throws Exception {
        String language = UserUtil.getLanguageForUser ( req );
        // The three localized labels are passed as one string joined by |. When the check fails,
        // the user gets the action-taken page leading back to displaymachines.do.
        if ( !SessionUtil.atLeastOneStartsWith ( req, Resource.getJspString ( "jsputil_machine_inactive", language ) + "|" + Resource.getJspString ( "jsputil_machine_rogue", language ) + "|" + Resource.getJspString ( "jsputil_machine_exception", language ) ) ) {
            String msg = Resource.getString ( "pushagent_missing_selection", language );
            SessionUtil.setActionTakenPageAttr ( req, Resource.getJspString ( "jsputil_user_input_required", language ), msg, "displaymachines.do" );
            return "actiontaken.jsp";
        } else {
            return null;
        }
    }

    public String execute ( HttpServletRequest p_Request, HttpServletResponse p_Response ) throws Exception {
        String language = UserUtil.getLanguageForUser ( p_Request );
        Connection db = null;
        String machineFilter ;
        ArrayList paramValues = new ArrayList();
        Enumeration e = p_Request.getParameterNames();
        String curParam = null;
        // The prefixes come from the same resource keys as in validate and depend on the user's
        // language, so parameter names must be built with that language's labels.
        machineFilter = Resource.getJspString ( "jsputil_machine_inactive", language );
        String machineRogueFilter = Resource.getJspString ( "jsputil_machine_rogue", language );
        String machineExFilter = Resource.getJspString ( "jsputil_machine_exception", language );
        try {
            db = Server.getDb().getConnection();
        
            while ( e.hasMoreElements() ) { 
                curParam = ( String ) e.nextElement();
                // Each name is tested against the prefixes in the order inactive, rogue,
                // exception, and adds at most one host.
                if ( curParam.indexOf ( machineFilter ) == 0 ) { 
                    // The part after the prefix must be an integer host id. Otherwise parseInt
                    // throws, and an unknown id adds null, which getByID returns for it. The hosts
                    // go to cnslrqagentpush.do, which pushes to each.
                    paramValues.add ( Host.getByID ( db, Integer.parseInt ( curParam.substring ( machineFilter .length(), curParam.length() ) ) ) );
                } else if ( curParam.indexOf ( machineRogueFilter ) == 0 ) { 
                    paramValues.add ( Host.getByID ( db, Integer.parseInt ( curParam.substring ( machineRogueFilter .length(), curParam.length() ) ) ) );
                } else if ( curParam.indexOf ( machineExFilter ) == 0 ) { 
                    paramValues.add ( Host.getByID ( db, Integer.parseInt ( curParam.substring ( machineExFilter .length(), curParam.length() ) ) ) );
                } 
            } 
        } finally {
            DatabaseUtil.close ( db );
        }
        // The session selection is replaced only after the loop, so if a lookup or parseInt
        // throws, the previous selection stays.
        p_Request.getSession().removeAttribute ( "sessionSelectedMachines" );
        p_Request.getSession().setAttribute ( "sessionSelectedMachines", paramValues );
        p_Request.setAttribute ( "availableEpoAgents", buildAgentOptions ( language ) );
        return "agentpush.jsp";
    } 

    /**
     * Builds one option element per key of the agent map. Options carry text only, with no value
     * attribute, so the submitted value is the key itself. The first key in HashMap iteration
     * order, which is unspecified, is marked selected, and an empty map yields an empty string.
     */
    private String buildAgentOptions ( String language ) throws Exception {
        HashMap amap = PushEPOAgentAction.getAgentMap ( language );
        StringBuffer b = new StringBuffer ( 1024 );
        Iterator i = amap.keySet().iterator();
        boolean first = true;
        while ( i.hasNext() ) { 
            b.append ( "<option " );
            if ( first ) { 
                b.append ( "selected " );
                first = false;
            } 
            b.append ( ">" ).append ( ( String ) i.next() ).append ( "</option>" );
        } 
        return b.toString();
    } 
}
