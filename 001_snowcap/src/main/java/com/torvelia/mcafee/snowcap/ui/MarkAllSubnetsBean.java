/*
 * Rebuilds the session's deploy list from the Networks table. execute empties the EpoHostList held
 * in the session, then reads every row through Network.getByQuery and adds each row's address and
 * mask as a subnet. It then forwards to displaysubnets.do.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Replaces the deploy list with every known subnet and returns to the
 * subnets page (displaysubnets.do).
 */

public class MarkAllSubnetsBean extends ActionBeanBase
{       
   
    public String validate(HttpServletRequest p_Request)
        throws Exception 
    {
        // Returning null accepts every request, because this action reads no parameters.
        return null;
    }

    public String execute(HttpServletRequest p_Request, HttpServletResponse p_Response)
        throws Exception
    {
        Connection db = null;

        EpoHostList epoHostList = SessionState.getEpoHostList(p_Request);
        // The list is emptied before the query runs, so if the query throws, the session keeps an
        // empty list.
        epoHostList.clear();

        Network[] networks = null;
        try
        {
            db = Server.getDb().getConnection();
            networks = Network.getByQuery(db, "select * from Networks");
        }
        finally
        {
            // The connection is closed before the loop, since only the fetched array is needed
            // after this point.
            DatabaseUtil.close(db);
        }

        
        // Put the subnet address/mask pairs into the session.
        Network network = null;
        for (int i = 0; i < networks.length; i++) 
        {
            network = networks[i];
            epoHostList.addSubnet(network.getNetworkAddress(), network.getSubnetMask());
        }
         
        return "displaysubnets.do";
    }


}
