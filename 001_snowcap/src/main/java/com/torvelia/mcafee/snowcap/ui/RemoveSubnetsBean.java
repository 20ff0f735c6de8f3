package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EpoHostList;
import com.torvelia.mcafee.snowcap.ui.util.SubnetInfo;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This controller removes subnets from the database if no hosts are attached to them.
 * If the hosts still exist then this controller displays an error message.
 * Note: this page currently allows the removal of only one subnet at a time.
 */
public class RemoveSubnetsBean extends ActionBeanBase {
	/*
	 * Do basic error checking of the input. This method is abstract so it must be defined.
	 * @return upon an error a return url is given.
	 */
	public String validate(HttpServletRequest request) throws Exception {	    
        String locale = UserUtil.getLanguageForUser(request);
        
		//Verify at least one subnet is selected
		EpoHostList subnetList = new EpoHostList();
		// Gathers the selected subnets from the request parameters; an empty list means nothing
		// was checked.
		subnetList.addToStore(request);
		if (subnetList.isEmpty()) {   
            String confirmMsg = Resource.getString("displaydeploysensorsbean_no_subnets_selected", locale);
            SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_user_input_required", locale), 
                    confirmMsg, "displaysubnets.do");
			return "actiontaken.jsp";
		}		
		return null;
	}
	
	/**
	 * Removes the selected subnet together with its sensors and detaches
	 * hosts, action status and event log entries from it.
	 * @param request the servlet request that has the selected subnets
	 * @param response the servlet response
	 */
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {		
		EpoHostList subnetList = new EpoHostList();
        SubnetInfo subnetInfo = null;
        subnetList.addToStore(request);
        
        Connection db = null;   
        
        try {  
            db = Server.getDb().getConnection();
            
            //Only removes the first subnet in the list
            for(int i=0; i<1; i++) {
                subnetInfo = subnetList.getAt(i);
                // Looks up the stored network matching the selected address and mask; its id keys
                // every statement below.
                Network network = Network.getBySubnetInfo(db, subnetInfo.getNetworkAddress(), subnetInfo.getSubnetMask());
                StringBuffer query = new StringBuffer();
                query.append("select count(*) from Hosts where ");
                query.append("NetworkID=" + network.getId());
                query.append(" and Deleted=0");                
                // Refuses removal while any host that is not deleted still points at this network;
                // nothing has been changed yet when this returns.
                if (DatabaseUtil.executeIntQuery(db, query.toString()) > 0) {
                    String locale = UserUtil.getLanguageForUser(request);
                    SessionUtil.setActionTakenPageAttr(request, Resource.getJspString("jsputil_user_input_required", locale), 
                        Resource.getString("removesubnet_hosts_present_warning", locale), "displaysubnets.do");
                    return "actiontaken.jsp";
                }

                // Hosts marked deleted may still reference the network, so their NetworkID is
                // cleared before the Networks row is removed.
                StringBuffer hosts = new StringBuffer();
                hosts.append("update Hosts set ");
                hosts.append("NetworkID=null");
                hosts.append(" where NetworkID=" + network.getId());
                DatabaseUtil.executeUpdate(db, hosts.toString());


                // Action status and event log rows keep their history but lose their network and
                // sensor references, since those sensors and this network are deleted below.
                StringBuffer actionStatusBuffer = new StringBuffer();
                actionStatusBuffer.append("update ActionStatus set ");
                actionStatusBuffer.append("TargetSensorId=null, ");
                actionStatusBuffer.append("TargetNetworkId=null");
                actionStatusBuffer.append(" where TargetNetworkId=" + network.getId());
                DatabaseUtil.executeUpdate(db, actionStatusBuffer.toString());

                StringBuffer eventlogBuffer = new StringBuffer();
                eventlogBuffer.append("update EventLog set ");
                eventlogBuffer.append("SourceNetworkId=null, ");
                eventlogBuffer.append("SourceSensorID=null");
                eventlogBuffer.append(" where SourceNetworkID=" + network.getId());
                DatabaseUtil.executeUpdate(db, eventlogBuffer.toString());

                // Sensors are deleted before the network row that they reference by NetworkID.
                StringBuffer sensorBuffer = new StringBuffer();
                sensorBuffer.append("delete from Sensors");
                sensorBuffer.append(" where NetworkID=" + network.getId());
                DatabaseUtil.executeUpdate(db, sensorBuffer.toString());

                StringBuffer subnetBuffer = new StringBuffer();
                subnetBuffer.append("delete from Networks");
                subnetBuffer.append(" where NetworkID=" + network.getId());
                DatabaseUtil.executeUpdate(db, subnetBuffer.toString());
          
    			// The detach and delete statements are committed together in a single commit,
    			// after all of them have run.
    			db.commit();
            }

			return "displaysubnets.do";
        } finally {
            DatabaseUtil.close(db);
        }
	}
}
